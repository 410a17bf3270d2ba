/*
 * Sets the dialog message to HTML text that reports a failed order and adds a colored line about
 * courses that cannot be bought.
 */
package app.flow

import app.dialog.alert.AlertDialogViewModel

object OrderFailureToast : (AlertDialogViewModel) -> Unit {
    override operator fun invoke(dialog: AlertDialogViewModel) {
        dialog.message = "下单失败！<br/><font color=\"#EC688E\">包含不能购买的课程</font>"
    }
}
