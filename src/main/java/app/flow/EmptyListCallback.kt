package app.flow

import java.util.ArrayList

class EmptyListCallback(
    callback: (ArrayList<*>) -> Unit
) : (Int, String) -> Boolean {
    private val callback: (ArrayList<*>) -> Unit

    init {
        this.callback = callback
    }

    /**
     * Always delivers an empty list. Returns true only for codes 400 and above.
     */
    override fun invoke(code: Int, s: String): Boolean {
        callback(arrayListOf<Any>())
        return code > 399
    }
}
