/*
 * Reads the "flag" entry of a map response as a Boolean.
 */
package app.flow

import app.net.request.ResultListener
import java.util.HashMap

class FlagMapCallback(
    private val callback: (Boolean) -> Unit
) : ResultListener<HashMap<String, Any?>>() {

    override fun onResult(result: HashMap<String, Any?>) {
        // Only the string "true", in any letter case, gives true. A missing key gives false.
        callback((result["flag"] as String?)?.toBoolean() ?: false)
    }
}
