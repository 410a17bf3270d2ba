package app.util

import java.net.URLEncoder
import java.security.MessageDigest

/** Signs the parameters of the app's preview and H5 links. */
object SignUtils {
    /**
     * MD5 (upper-case hex) of the non-empty params sorted by key, as `k=v` joined by `&`, followed
     * by `&key=<secret>`; a param named "sign" is left out.
     */
    @JvmStatic
    fun sign(secret: String?, params: Map<String, String?>): String {
        val text = params.filter { it.key != "sign" && !it.value.isNullOrEmpty() }.toSortedMap()
            .entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=" + (secret ?: "")
        return MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02X".format(it) }
    }

    /** The params as a URL query (`k=v&...`, values URL-encoded), null values left out. */
    @JvmStatic
    fun joinParams(params: Map<String, String?>): String =
        params.filter { it.value != null }.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }

    /** The params with `appid` (first of [keys]), `timestamp` and the `sign` made with the secret (second). */
    @JvmStatic
    fun buildParams(keys: Pair<String, String>?, params: Map<String, String?>): Map<String, String?> {
        val signed = HashMap(params)
        signed["appid"] = keys?.first ?: ""
        signed["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        signed["sign"] = sign(keys?.second, signed)
        return signed
    }
}
