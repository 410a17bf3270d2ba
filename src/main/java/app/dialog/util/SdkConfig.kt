package app.dialog.util

import android.content.Context
import com.talmedor.app.student.R

/**
 * What the base library needs from the app: the request header that carries the session token,
 * the login callback (true when the user asked to log in, false when the session ran out), and
 * where the app's server is.
 */
object SdkConfig {
    @JvmField
    var headerKey: String = "Authorization"

    @JvmField
    var login: ((Boolean) -> Unit)? = null

    /**
     * The base URL of the app's server, without a trailing slash: the Java system property
     * `app.server.url` when set, else the string resource `server_url`.
     */
    @JvmStatic
    fun serverUrl(context: Context): String {
        val url = System.getProperty("app.server.url")?.takeIf { it.isNotBlank() }
                ?: context.getString(R.string.server_url)
        return url.trimEnd('/')
    }
}
