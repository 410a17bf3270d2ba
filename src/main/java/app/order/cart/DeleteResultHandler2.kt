/*
 * After a cart delete, closes the cart activity on success or shows a failure toast otherwise.
 */
package app.order.cart

import com.selrevan.mylibrary.ToastUtils

class DeleteResultHandler2(private val owner: DeleteConfirmAction) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) owner.dialogOwner.owner.activity!!.finish()
        else ToastUtils.showToast("删除失败！")
    }
}
