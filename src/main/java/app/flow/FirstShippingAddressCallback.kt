/*
 * Result listener that hands on the first shipping address in the response.
 */
package app.flow

import app.net.request.ResultListener
import com.talmedor.bean.ShippingAddress
import java.util.ArrayList

class FirstShippingAddressCallback(
    private val callback: (ShippingAddress) -> Unit
) : ResultListener<ArrayList<ShippingAddress>>() {

    override fun onResult(addresses: ArrayList<ShippingAddress>) {
        // An empty list yields a freshly constructed ShippingAddress, so the callback always
        // receives an object.
        if (addresses.isEmpty()) {
            callback(ShippingAddress())
        } else {
            callback(addresses[0])
        }
    }
}
