/*
 * Error callback that reports false except on code 401.
 */
package app.flow

class Non401BooleanCallback(
    private val callback: (Boolean) -> Unit
) : (Int, String) -> Boolean {

    override fun invoke(code: Int, message: String): Boolean {
        // For 401 the && short-circuits, so the callback is skipped and false is returned. Any
        // other code calls it and returns true.
        return code != 401 && true.also { callback(false) }
    }
}
