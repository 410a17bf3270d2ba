/*
 * Error predicate that ignores code and message and returns true exactly when no host was given.
 */
package app.flow

import app.dialog.MessageCallback

internal class NullHostPredicate(activity: MessageCallback?) : (Int, String) -> (Boolean) {
    private val activity: MessageCallback?

    init {
        this.activity = activity
    }

    override fun invoke(code: Int, message: String): Boolean {
        return activity == null
    }
}
