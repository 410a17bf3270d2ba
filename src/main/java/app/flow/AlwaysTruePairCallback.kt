/*
 * Two-argument callback that ignores its inputs and always answers true.
 */
package app.flow

object AlwaysTruePairCallback : (Int, String) -> Boolean {

    override fun invoke(code: Int, message: String): Boolean {
        return true
    }
}
