/*
 * This is the second conflict step: fewer than two names call onDone directly, and two or more
 * show LocationConflictDialog, which receives onDone to continue.
 */
package app.order.cart

import app.base.RequestUtils

class CartSubmitAction(private val handler: CartSelectHandler, private val names: ArrayList<String>, private val onDone: () -> Unit) : () -> Unit {
    override fun invoke() {
        if (names.size < 2) onDone()
        else {
            val activity = handler.cart.activity
            RequestUtils.createAlertDialog(LocationConflictDialog(names.toTypedArray(), onDone))
                .show(activity!!)
        }
    }
}
