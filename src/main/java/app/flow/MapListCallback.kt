package app.flow

import app.net.request.ResultListener
import com.talmedor.bean.order.ExtensionTime
import java.util.ArrayList
import java.util.HashMap

internal class MapListCallback(callback: (java.util.ArrayList<ExtensionTime>) -> (Unit), name: String) : ResultListener<java.util.HashMap<String, ArrayList<ExtensionTime>>>() {
    private val callback: (java.util.ArrayList<ExtensionTime>) -> (Unit)
    private val name: String

    init {
        this.callback = callback
        this.name = name
    }

    override fun onResult(data: HashMap<String, ArrayList<ExtensionTime>>) {
        // A missing or null entry under name becomes an empty list, so callback never gets null.
        callback(data[name] ?: arrayListOf())
    }
}
