package app.net.request

import app.comment.net.ResultStyle
import okhttp3.Call
import java.lang.reflect.Type

/**
 * Callbacks of one request made through HttpManager. onStart runs on the calling thread when the
 * call is made; onSuccess/onError and then onFinish run on the main thread.
 */
interface ResponseHandler {
    fun onStart(call: Call)

    /** The reply's result, parsed into getType(0). */
    fun onSuccess(result: Any?)

    /** A server error code (401 = not logged in), -1 for a network failure, -2 for an unreadable reply. */
    fun onError(code: Int, result: Any?)

    fun onFinish()

    /** The type the result is parsed into (position 0). */
    fun getType(position: Int): Type

    /** How the reply is read; null is the standard envelope. */
    val resultStyle: ResultStyle?
        get() = null

    /** The raw body of a reply that parsed as a success, before onSuccess (on a network thread). */
    fun onResponse(body: String) {}
}
