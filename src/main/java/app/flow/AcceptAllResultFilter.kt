/*
 * Code-and-message predicate that returns true for any input, whatever the arguments.
 */
package app.flow

internal object AcceptAllResultFilter : (Int, String) -> (Boolean) {
    override operator fun invoke(code: Int, message: String): Boolean {
        return true
    }
}
