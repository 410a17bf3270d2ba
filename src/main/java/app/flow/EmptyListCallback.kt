/*
 * Error handler that always gives the callback an empty list, then returns true only for codes
 * above 399, so 400 and 500 yield true, but 200 and 399 do not.
 */
package app.flow

import com.talmedor.bean.CsItemCountModel
import java.util.ArrayList

class EmptyListCallback(
    callback: (ArrayList<CsItemCountModel>) -> Unit
) : (Int, String) -> Boolean {
    private val callback: (ArrayList<CsItemCountModel>) -> Unit

    init {
        this.callback = callback
    }

    override fun invoke(code: Int, s: String): Boolean {
        callback(arrayListOf())
        return code > 399
    }
}
