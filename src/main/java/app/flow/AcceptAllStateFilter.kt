/*
 * Predicate over a code and message whose answer is always true.
 */
package app.flow

internal object AcceptAllStateFilter : (Int, String) -> (Boolean) {
    override operator fun invoke(code: Int, message: String): Boolean {
        return true
    }
}
