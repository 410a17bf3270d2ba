/*
 * Closes the delete dialog, then asks RequestUtils.cartDelete to remove the strings in
 * count.second.second, with DeleteResultHandler2 handling the result.
 */
package app.order.cart

import app.base.RequestUtils
import app.dialog.binding2.BindingDialogFragment

class DeleteConfirmAction(val dialogOwner: DeleteDialogBuilder) : (BindingDialogFragment) -> Unit {
    override fun invoke(dialog: BindingDialogFragment) {
        dialog.dismiss()
        RequestUtils.cartDelete(dialogOwner.owner, dialogOwner.count.second.second.toTypedArray(), DeleteResultHandler2(this))
    }
}
