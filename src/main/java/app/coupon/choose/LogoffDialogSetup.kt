/*
 * Fills the logoff alert with a confirmation question and wires its secondary button to
 * LogoffConfirmAction. It then notifies the positive binding so the dialog refreshes.
 */
package app.coupon.choose

import app.dialog.alert.AlertDialogViewModel
import com.talmedor.app.student.BR

class LogoffDialogSetup(
    val aboutViewModel: AboutViewModel
) : (AlertDialogViewModel) -> Unit {

    override fun invoke(alert: AlertDialogViewModel) {
        alert.message = "您确定要注销吗?"
        alert.setPrimaryButton("")
        val confirmAction = LogoffConfirmAction(this@LogoffDialogSetup)
        alert.secondaryText = ""
        alert.secondaryListener = confirmAction
        alert.notifyPropertyChanged(BR.positive)
    }
}
