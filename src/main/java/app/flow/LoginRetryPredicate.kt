/*
 * Error handler that always calls the callback with null first, then returns false for 401 and
 * true for every other code.
 */
package app.flow

internal class LoginRetryPredicate(callback: (Any?) -> (Unit)) : (Int, String) -> (Boolean) {
    private val callback: (Any?) -> (Unit)

    init {
        this.callback = callback
    }

    override fun invoke(code: Int, message: String): Boolean {
        val s: Boolean
        callback(null)
        s = code != 401
        return s
    }
}
