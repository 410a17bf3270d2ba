/*
 * Forwards each untyped list result delivered to this ResultListener to the given function.
 */
package homework.callback

import app.net.request.ResultListener

class ListCallback(private val onList: (ArrayList<*>) -> Unit) : ResultListener<ArrayList<*>>() {
    override fun onResult(data: ArrayList<*>) {
        onList(data)
    }
}
