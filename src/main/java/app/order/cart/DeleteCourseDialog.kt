/*
 * Fills an alert dialog model with a delete confirmation. Confirming dismisses the dialog and asks
 * the server to remove the given class names from the cart. On success the cart items are
 * reloaded; on failure a toast is shown.
 */
package app.order.cart

import app.dialog.alert.AlertDialogViewModel
import app.base.RequestUtils
import com.talmedor.activity.order.CartActivity
import com.talmedor.vm.order.Cart
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.BR

internal class DeleteCourseDialog(
    private val holder: Cart,
    private val classNames: Array<String>
) : (AlertDialogViewModel) -> Unit {
    override fun invoke(model: AlertDialogViewModel) = model.run {
        message = "您确定删除该课程？"
        setSecondaryButton("取消")
        primaryText = "确定"
        primaryListener = {
            it.dismiss()
            RequestUtils.cartDelete(holder, classNames) { success ->
                if (success) {
                    (holder.activity as CartActivity).loadCartItems()
                } else {
                    ToastUtils.showToast("删除失败！")
                }
            }
        }
        // Notifies bindings of the negative property once the model is filled.
        notifyPropertyChanged(BR.negative)
    }
}
