/*
 * Result listener that forwards a received list of strings unchanged to its callback.
 */
package app.flow

import app.net.request.ResultListener
import java.util.ArrayList

class ArrayListPassThrough(
    private val callback: (ArrayList<String>) -> Unit
) : ResultListener<ArrayList<String>>() {

    override fun onResult(list: ArrayList<String>) {
        callback(list)
    }
}
