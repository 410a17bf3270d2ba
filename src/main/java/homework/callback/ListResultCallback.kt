/*
 * Forwards each list of Job results delivered to this ResultListener straight to the given
 * function.
 */
package homework.callback

import app.net.request.ResultListener
import com.talmedor.homework.bean.Job

class ListResultCallback(private val onList: (ArrayList<Job>) -> Unit) : ResultListener<ArrayList<Job>>() {
    override fun onResult(data: ArrayList<Job>) {
        onList(data)
    }
}
