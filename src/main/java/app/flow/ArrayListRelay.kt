package app.flow

import app.net.request.ResultListener
import java.util.ArrayList

class ArrayListRelay(
    private val callback: (ArrayList<Any?>) -> Unit
) : ResultListener<ArrayList<Any?>>() {

    override fun onResult(list: ArrayList<Any?>) {
        callback(list)
    }
}
