/*
 * Error predicate that returns true for every code except 401; on 401 it finishes the held
 * activity and returns false.
 */
package app.flow

import com.selrevan.mylibrary.BaseActivity

internal class ActivityFinishUnlessCode(activity: BaseActivity) : (Int, String) -> (Boolean) {
    private val activity: BaseActivity

    init {
        this.activity = activity
    }

    override fun invoke(code: Int, message: String): Boolean {
        val s: Boolean
        s = code != 401
        if (!s) {
            activity.finish()
        }
        return s
    }
}
