/*
 * Reads the token and zone strings from a JSON object and forwards them only when the token is
 * non-empty.
 */
package homework.callback

import com.alibaba.fastjson.JSONObject

class TokenZoneHandler(private val callback: (token: String,zone: String) -> Unit) : (JSONObject) -> Unit {
    override fun invoke(params: JSONObject) {
        val token: String=params.getString("token")
        val zone: String=params.getString("zone")
        if (token.isNotEmpty()) callback(token,zone)
    }
}
