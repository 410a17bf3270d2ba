/*
 * Feeds the home banner pager a nearly endless page count while reusing four inflated views. Page
 * position p uses view p % 4 and article p % articles.size. The article is stored in the view's
 * tag, so the click listener on that view can open the article's url.
 */
package app.home

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.talmedor.app.student.R
import com.talmedor.bean.Article
import com.talmedor.comment.activity.WebActivity
import com.talmedor.comment.view.RectImageView

class BannerAdapter(private val owner: ArticleListCallback) : PagerAdapter() {

    /**
     * Only four views exist, so positions 1 and 5 share images[1].
     */
    private val images = ArrayList<View>()

    init {
        repeat(4) {
            val v = owner.inflater.inflate(R.layout.item_image, null)
            images.add(v)
            v.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val article = v.tag as? Article
                    if (article != null) {
                        val url = article.url
                        // A click on an article with a null or empty url does nothing.
                        if (url == null || url.isEmpty()) {
                            return
                        }
                        // A target_type of 0 opens the url in WebActivity. Any other value sends
                        // it to whatever activity handles ACTION_VIEW.
                        if (article.target_type == 0) {
                            val activity = owner.fragment.mActivity!!
                            WebActivity.start(activity, url)
                        } else {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(url)
                            owner.fragment.startActivity(intent)
                        }
                    }
                }
            })
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as? View)
    }

    override fun getCount(): Int {
        // Int.MAX_VALUE pages let the pager behave like a loop. HomeFragment starts it near the
        // middle, so it can move both ways.
        return Int.MAX_VALUE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val v = images[position % 4]
        container.addView(v)
        val size = owner.fragment.articles.size
        if(size > 0) {
            // Example: with 3 articles, position 7 uses view images[3] and article 1. With no
            // articles the view is added with no tag or image, and its clicks do nothing.
            val article = owner.fragment.articles[position % size]
            v.tag = article
            Glide.with(owner.fragment.mActivity!!).load(article.image).placeholder(android.R.drawable.ic_menu_gallery).into(v.findViewById<RectImageView>(R.id.iv))
        }
        return v
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
