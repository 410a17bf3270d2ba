/*
 * Sends an empty ShippingAddress and returns true for any code but 401, which returns false
 * without calling back.
 */
package app.flow

import com.talmedor.bean.ShippingAddress

class ShippingAddressOnNon401Callback(
    private val callback: (ShippingAddress) -> Unit
) : (Int, String) -> Boolean {

    override fun invoke(code: Int, message: String): Boolean {
        return code != 401 && true.also { callback(ShippingAddress()) }
    }
}
