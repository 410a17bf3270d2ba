/*
 * Fills in the delete confirmation. count.first is the course count shown in the message, and the
 * primary button starts DeleteConfirmAction, which reads count.second.second.
 */
package app.order.cart

import app.dialog.alert.AlertDialogViewModel
import com.talmedor.app.student.BR

class DeleteDialogBuilder(val owner: CartViewModel, val count: Pair<Int, Triple<Any?, Collection<String>, Any?>>) : (AlertDialogViewModel) -> Unit {
    override fun invoke(dialog: AlertDialogViewModel) {
        dialog.message = "您确定删除所选择的" + count.first + "门课程？"
        dialog.setSecondaryButton("取消")
        dialog.primaryText = "确定"
        dialog.primaryListener = DeleteConfirmAction(this)
        dialog.notifyPropertyChanged(BR.negative)
    }
}
