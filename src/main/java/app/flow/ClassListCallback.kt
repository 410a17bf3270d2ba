package app.flow

import app.net.request.ResultListener
import java.util.ArrayList
import java.util.HashMap

class ClassListCallback(
    private val callback: (ArrayList<Any?>) -> Unit
) : ResultListener<HashMap<String, Any?>>() {

    override fun onResult(result: HashMap<String, Any?>) {
        val list = result["classList"] as ArrayList<Any?>? ?: ArrayList()
        callback(list)
    }
}
