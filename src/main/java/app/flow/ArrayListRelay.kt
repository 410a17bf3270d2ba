/*
 * Result listener that passes a received list of province, city and area entries directly to the
 * wrapped callback.
 */
package app.flow

import app.net.request.ResultListener
import com.talmedor.bean.ProvinceCityArea
import java.util.ArrayList

class ArrayListRelay(
    private val callback: (ArrayList<ProvinceCityArea>) -> Unit
) : ResultListener<ArrayList<ProvinceCityArea>>() {

    override fun onResult(list: ArrayList<ProvinceCityArea>) {
        callback(list)
    }
}
