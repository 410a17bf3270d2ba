package app.page.list

import android.view.View
import android.widget.TextView
import com.talmedor.app.student.R

/**
 * The load-more footer of an [ItemAdapter]: reaching it (when [enabled]) or clicking it while
 * [LoadMoreState.ENABLE] moves it to LOADING and calls [onLoadMore]; the caller then sets ENABLE
 * (more pages), DISABLE (last page) or NO (no paging: footer hidden).
 */
class LoadMoreItem(callback: (LoadMoreItem) -> Unit) {
    enum class LoadMoreState { ENABLE, LOADING, DISABLE, NO }

    val onLoadMore: (LoadMoreItem) -> Unit = callback
    val layoutId = R.layout.item_load_more
    var enabled = true
    var rootView: View? = null
    var loadingView: View? = null
    var textView: TextView? = null

    private var current = LoadMoreState.ENABLE
    val state: LoadMoreState
        get() = current

    fun setState(state: LoadMoreState) {
        current = state
        rootView?.visibility = if (state == LoadMoreState.NO) View.GONE else View.VISIBLE
        loadingView?.visibility = if (state == LoadMoreState.LOADING) View.VISIBLE else View.GONE
        textView?.text = when (state) {
            LoadMoreState.ENABLE -> "点击加载更多"
            LoadMoreState.LOADING -> "正在加载..."
            LoadMoreState.DISABLE -> "没有更多了"
            LoadMoreState.NO -> ""
        }
    }
}
