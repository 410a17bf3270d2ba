package app.flow

import app.net.request.ResultListener
import java.util.ArrayList
import java.util.HashMap

internal class MapListCallback<T>(callback: (java.util.ArrayList<*>) -> (Unit), name: String) : ResultListener<java.util.HashMap<*, *>>() {
    private val callback: (java.util.ArrayList<*>) -> (Unit)
    private val name: String

    init {
        this.callback = callback
        this.name = name
    }

    override fun onResult(data: HashMap<*, *>) {
        // A missing or null entry under name becomes an empty list, so callback never gets null.
        // The element cast is unchecked.
        callback(data[name] as ArrayList<T>? ?: arrayListOf())
    }
}
