/*
 * Configures the call confirmation alert: the number as the message, a default primary button, and
 * a call button that dials through DialAction.
 */
package app.dial

import app.dialog.alert.AlertDialogViewModel

internal class DialPrompt(val permissionCheck: CallPermissionCheck) : (AlertDialogViewModel) -> Unit {
    override fun invoke(viewModel: AlertDialogViewModel) = viewModel.run {
        title = "拨打电话"
        message = permissionCheck.phone
        setPrimaryButton()
        setSecondaryButton("呼叫", DialAction(this@DialPrompt))
    }
}
