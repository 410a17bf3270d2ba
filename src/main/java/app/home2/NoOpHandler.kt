/*
 * Interceptor-shaped handler that ignores the code and message and always returns true.
 */
package app.home2

object NoOpHandler : (Int, String?) -> Boolean {
    override fun invoke(code: Int, msg: String?): Boolean {
        return true
    }
}
