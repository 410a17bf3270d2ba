/*
 * Footer click handler that starts a load only from ENABLE, switching to LOADING first so that
 * repeated clicks are ignored.
 */
package app.page.list

import android.view.View

class LoadMoreClickListener(private val item: LoadMoreItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (item.state == LoadMoreItem.LoadMoreState.ENABLE) {
            item.setState(LoadMoreItem.LoadMoreState.LOADING)
            item.onLoadMore.invoke(item)
        }
    }

}
