/*
 * Runs when the cancel-order confirmation is accepted: it closes the dialog, posts a cancel
 * request for the order of the owning OrderItemViewModel, and passes the boolean result to
 * CancelResultHandler.
 */
package app.order.cart

import app.comment.net.HttpCacheRequest
import app.dialog.alert.AlertDialogViewModel
import app.dialog.binding2.BindingDialogFragment
import app.session.UserSession

class CancelOrderAction(val owner: ConfirmCancelDialog, private val dialog: AlertDialogViewModel) : (BindingDialogFragment) -> Unit {
    override fun invoke(it: BindingDialogFragment) {
        // The dialog is dismissed before the id check, so it closes even when no request is sent.
        it.dismiss()
        // Without an order (or its id) nothing is sent.
        val orderId = owner.owner.order?.orderId ?: return
        val callback = CancelResultHandler(this)
        val params = hashMapOf<String, String?>("orderId" to orderId)
        val user = UserSession.instance.user
        if (user != null) {
            params["studentCode"] = user.studentCode
            params["schoolCode"] = user.schoolCode
        }
        val request = HttpCacheRequest("/px-orderi/order/cancel")
        request.join(dialog)
        request.body = null
        request.setParams(params)
        request.execute(callback)
    }
}
