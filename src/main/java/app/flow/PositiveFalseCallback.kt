/*
 * Calls the callback with false only for codes from 1 upward, and always returns true.
 */
package app.flow

class PositiveFalseCallback(
    private val callback: (Boolean) -> Unit
) : (Int, String) -> Boolean {

    override fun invoke(code: Int, body: String): Boolean {
        when (code) {
            in 1..Int.MAX_VALUE -> callback(false)
        }
        return true
    }
}
