/*
 * Fills an alert with the submit success message and a 确定 button wired to ExitDialogHandler, then
 * notifies BR.negative so the binding refreshes.
 */
package app.coupon.choose

import app.dialog.alert.AlertDialogViewModel
import com.talmedor.app.student.BR

class SubmitSuccessDialog(val action: SubmitGradeAction) : (AlertDialogViewModel) -> Unit {
    override fun invoke(p1: AlertDialogViewModel) {
        p1.message = "提交成功，感谢您的支持!"
        p1.primaryText = "确定"
        val action = ExitDialogHandler(this)
        p1.primaryListener = action
        p1.notifyPropertyChanged(BR.negative)
    }
}
