package app.main.request

/**
 * Request interceptor for a failed reply: hands the code and message to [onError] when one is
 * given, and leaves the reply to the request's default handling (the server's message as a toast,
 * 401 to the login screen).
 */
class DefaultCacheHandler(private val onError: ((Int, String) -> Unit)?) : (Int, String) -> Boolean {
    override fun invoke(code: Int, message: String): Boolean {
        onError?.invoke(code, message)
        return false
    }
}
