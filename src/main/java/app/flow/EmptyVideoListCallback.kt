/*
 * Error handler that gives the callback a new default CsVideoListModel on every call and returns
 * true only for codes of 400 or more.
 */
package app.flow

import com.talmedor.bean.CsVideoListModel

class EmptyVideoListCallback(
    callback: (CsVideoListModel) -> Unit
) : (Int, String) -> Boolean {
    private val callback: (CsVideoListModel) -> Unit

    init {
        this.callback = callback
    }

    override fun invoke(code: Int, s: String): Boolean {
        callback(CsVideoListModel())
        return code > 399
    }
}
