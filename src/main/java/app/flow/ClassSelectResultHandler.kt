/*
 * Error handler for class selection: for any code but 401 it gives the callback an empty list and
 * returns true. On 401 it returns false and finishes the host only when that host is a
 * SelectClassActivity.
 */
package app.flow

import app.dialog.MessageCallback
import com.talmedor.activity.home.SelectClassActivity

internal class ClassSelectResultHandler(activity: MessageCallback, callback: (java.util.ArrayList<*>) -> (Unit)) : (Int, String) -> (Boolean) {
    private val activity: MessageCallback
    private val callback: (java.util.ArrayList<*>) -> (Unit)

    init {
        this.activity = activity
        this.callback = callback
    }

    override fun invoke(code: Int, message: String): Boolean {
        val s: Boolean
        s = code != 401
        if (s) {
            callback(arrayListOf<Any>())
        } else {
            // 401 时关闭选班页面
            if (code == 401 && activity is SelectClassActivity) {
                activity.finish()
            }
        }
        return s
    }
}
