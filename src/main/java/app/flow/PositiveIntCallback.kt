/*
 * Calls the callback with null only when the code is positive. It returns true for every code.
 */
package app.flow

class PositiveIntCallback(
    private val callback: (Any?) -> Unit
) : (Int, String) -> Boolean {

    override fun invoke(code: Int, body: String): Boolean {
        when (code) {
            in 1..Int.MAX_VALUE -> callback(null)
        }
        return true
    }
}
