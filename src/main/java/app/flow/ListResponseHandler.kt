/*
 * Passes a typed list response straight to a callback that takes a star-projected list, so the
 * receiver does not see the element type.
 */
package app.flow

import app.net.request.ResultListener
import java.util.ArrayList

internal class ListResponseHandler<T>(callback: (java.util.ArrayList<*>) -> (Unit)) : ResultListener<java.util.ArrayList<T>>() {
    private val callback: (java.util.ArrayList<*>) -> (Unit)

    init {
        this.callback = callback
    }

    override fun onResult(data: ArrayList<T>) {
        callback(data)
    }
}
