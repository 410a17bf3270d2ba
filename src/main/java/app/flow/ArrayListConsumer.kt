/*
 * Result listener that hands each received list of item-count models straight to the wrapped
 * callback, unchanged.
 */
package app.flow

import app.net.request.ResultListener
import com.talmedor.bean.CsItemCountModel
import java.util.ArrayList

class ArrayListConsumer(
    private val callback: (ArrayList<CsItemCountModel>) -> Unit
) : ResultListener<ArrayList<CsItemCountModel>>() {

    override fun onResult(list: ArrayList<CsItemCountModel>) {
        callback(list)
    }
}
