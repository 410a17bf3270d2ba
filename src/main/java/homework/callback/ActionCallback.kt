/*
 * Runs the given action for any code or message, then returns true.
 */
package homework.callback

class ActionCallback(private val action: () -> Unit) : (Int, String?) -> Boolean {
    override fun invoke(code: Int, msg: String?): Boolean {
        action()
        return true
    }
}
