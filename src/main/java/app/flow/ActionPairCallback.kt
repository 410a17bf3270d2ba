/*
 * Adapts a no-argument action to an (Int, String) callback that runs it and reports false.
 */
package app.flow

class ActionPairCallback(
    private val action: () -> Unit
) : (Int, String) -> Boolean {

    override fun invoke(code: Int, message: String): Boolean {
        action()
        return false
    }
}
