package app.flow

/**
 * Passes 0 to the callback for every code and message, then returns true.
 */
class ZeroIntPairCallback(
    private val callback: (Int) -> Unit
) : (Int, String) -> Boolean {

    override fun invoke(code: Int, message: String): Boolean {
        callback(0)
        return true
    }
}
