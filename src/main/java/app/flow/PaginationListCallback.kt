/*
 * Result listener that forwards a page's article list to the callback.
 */
package app.flow

import app.net.request.ResultListener
import com.talmedor.bean.Article
import com.talmedor.bean.Pagination
import java.util.ArrayList

class PaginationListCallback(
    private val callback: (ArrayList<Article>) -> Unit
) : ResultListener<Pagination<Article>>() {

    override fun onResult(pagination: Pagination<Article>) {
        // A page with a null list is replaced by an empty list before forwarding.
        val list = pagination.list ?: ArrayList()
        callback(list)
    }
}
