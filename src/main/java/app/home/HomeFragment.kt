/*
 * Builds the home screen: a pull-to-refresh scroll view with an auto-scrolling article banner, a
 * top divider that fades in, and a header that appears once the banner has scrolled past. The view
 * model hands loaded articles to ArticleListCallback, which fills articles and sets the banner
 * adapter. The scroll listener reads toolbarHeight and bannerHeight, and BannerHeightListener
 * corrects bannerHeight after layout. Auto-scroll is a single AutoScrollRunnable posted through
 * ToastUtils. It is cancelled when the fragment is hidden or the pager moves, and posted again
 * 3000 ms after the pager goes idle or the fragment is shown.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.dialog.MessageFragment
import app.home2.HomeViewModel
import app.ui.binding.ScrollRefreshBinding
import app.util.AppUtils
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.R
import com.talmedor.bean.Article

class HomeFragment : MessageFragment() {

    /**
     * Shared with BannerAdapter, which indexes it modulo its size. ArticleListCallback clears and
     * refills it.
     */
    val articles = ArrayList<Article>()

    lateinit var binding: ScrollRefreshBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = AppUtils.inflate<ScrollRefreshBinding>(inflater, R.layout.fragment_home, null, false)
        this.binding = binding

        binding.setViewModel(HomeViewModel(this, ArticleListCallback(this, inflater)))

        class ScrollListener : (View, Int, Int, Int, Int) -> Unit {
            /**
             * (v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
             */
            override fun invoke(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // 工具栏渐显
                var alpha = scrollY - bannerHeight
                if (alpha > toolbarHeight) {
                    alpha = toolbarHeight
                }
                if (alpha < 0) {
                    alpha = 0
                }
                binding.dividerTop.alpha = alpha.toFloat() / toolbarHeight

                // 标题渐显
                if (scrollY > oldScrollY && oldScrollY <= toolbarHeight + bannerHeight && scrollY >= toolbarHeight + bannerHeight) {
                    binding.header.visibility = View.VISIBLE
                }
                if (scrollY < oldScrollY && scrollY <= toolbarHeight + bannerHeight && oldScrollY >= toolbarHeight + bannerHeight) {
                    binding.header.visibility = View.GONE
                }
            }
        }

        binding.scrollView.setOnScrollListener(ScrollListener())

        val pager = binding.pager
        val observer = pager.viewTreeObserver
        observer.addOnGlobalLayoutListener(BannerHeightListener(pager, observer, this))
        pager.setPageTransformer(false, ScaleYPageTransformer)
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // Every state change removes the pending task. Only SCROLL_STATE_IDLE posts it again
                // with a 3000 ms delay.
                ToastUtils.removeCallbacks(autoScrollTask)
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    ToastUtils.postDelayed(3000, autoScrollTask)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

            }
        })
        // Starting in the middle of the Int.MAX_VALUE page range leaves room to page backward as
        // well as forward.
        pager.currentItem = Int.MAX_VALUE / 2

        val refreshLayout = binding.refreshLayout
        refreshLayout.isRefreshing = false
        refreshLayout.setColorSchemeResources(
            R.color.text_white, R.color.them, R.color.color_yellow, R.color.color_orange
        )
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.text_hint)
        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The pull gesture calls refresh(true); showing the fragment again calls
                // refresh(false).
                binding.viewModel?.refresh(true)
            }

        })

        return binding.root
    }

    /**
     * A single instance, so each removeCallbacks call matches the task that was posted.
     */
    private val autoScrollTask = AutoScrollRunnable(this)
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            ToastUtils.removeCallbacks(autoScrollTask)
        } else {
            ToastUtils.postDelayed(3000, autoScrollTask)
            binding.viewModel?.refresh(false)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs the show/hide logic on start, so a visible fragment resumes auto-scroll and
        // refreshes its data.
        onHiddenChanged(isHidden)
    }

    /**
     * The base class's loading state is shown as the pull-to-refresh spinner; msg, call and
     * cancelable are ignored.
     */
    override fun showLoading(msg: String, call: okhttp3.Call?, cancelable: Boolean) {
        binding.refreshLayout.isRefreshing = true
    }

    override fun dismissLoading(msg: String?) {
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Starting sizes in pixels; BannerHeightListener replaces bannerHeight after the first layout
     * with a real height.
     */
    var toolbarHeight = ToastUtils.dp2px(50F)

    var bannerHeight = ToastUtils.dp2px(100F)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
