/*
 * Result listener that pulls the "classList" entry out of a map response and passes it on.
 */
package app.flow

import app.net.request.ResultListener
import com.talmedor.bean.order.ClassDetailExtension
import java.util.ArrayList
import java.util.HashMap

class ClassListCallback(
    private val callback: (ArrayList<ClassDetailExtension>) -> Unit
) : ResultListener<HashMap<String, ArrayList<ClassDetailExtension>>>() {

    override fun onResult(result: HashMap<String, ArrayList<ClassDetailExtension>>) {
        // A response without "classList" yields an empty list, so the callback never receives
        // null.
        val list = result["classList"] ?: ArrayList()
        callback(list)
    }
}
