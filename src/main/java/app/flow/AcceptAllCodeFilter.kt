/*
 * Accepts every code and message pair by always returning true, ignoring both arguments.
 */
package app.flow

internal object AcceptAllCodeFilter : (Int, String) -> (Boolean) {
    override operator fun invoke(code: Int, message: String): Boolean {
        return true
    }
}
