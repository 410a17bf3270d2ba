/*
 * Sets up the cancel-order confirmation; only the secondary button sends the cancel request,
 * through CancelOrderAction.
 */
package app.order.cart

import app.dialog.alert.AlertDialogViewModel

class ConfirmCancelDialog(val owner: OrderItemViewModel) : (AlertDialogViewModel) -> Unit {
    override fun invoke(dialog: AlertDialogViewModel) {
        dialog.message = "确定要取消订单吗？"
        dialog.setPrimaryButton()
        dialog.setSecondaryButton(listener = CancelOrderAction(this,dialog))
    }
}
