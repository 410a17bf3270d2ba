/*
 * Forwards a result list to the callback as one semicolon-joined string.
 */
package app.clock.tasks

class JoinListCallback(val callback: (String) -> Unit) : (ArrayList<String>) -> Unit {
    override fun invoke(result: ArrayList<String>) {
        callback(result.joinToString(";"))
    }
}
