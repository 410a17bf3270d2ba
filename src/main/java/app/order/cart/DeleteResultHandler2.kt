package app.order.cart

import util.ui.widget.toast.showToast

class DeleteResultHandler2(private val owner: DeleteConfirmAction) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // A successful delete closes the cart activity; a failure only shows a toast.
        if (it) owner.dialogOwner.owner.activity!!.finish()
        else "删除失败！".showToast()
    }
}
