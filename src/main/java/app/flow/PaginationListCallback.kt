package app.flow

import app.net.request.ResultListener
import com.talmedor.bean.Pagination
import java.util.ArrayList

class PaginationListCallback(
    private val callback: (ArrayList<Any?>) -> Unit
) : ResultListener<Pagination>() {

    override fun onResult(pagination: Pagination) {
        val list = pagination.list ?: ArrayList()
        callback(list)
    }
}
