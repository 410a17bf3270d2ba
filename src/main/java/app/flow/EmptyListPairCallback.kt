/*
 * Ignores the code and message, delivers an empty string list, and always returns true.
 */
package app.flow

import java.util.ArrayList

class EmptyListPairCallback(
    private val callback: (ArrayList<String>) -> Unit
) : (Int, String) -> Boolean {

    override fun invoke(code: Int, message: String): Boolean {
        callback(ArrayList())
        return true
    }
}
