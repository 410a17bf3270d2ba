/*
 * Configures the alert shown before an update download on a mobile network: a warning message, a
 * default primary button, and a secondary button that confirms and downloads.
 */
package app.course

import app.dialog.alert.AlertDialogViewModel

internal class MobileNetworkDialog(val dialog: UpdateDialog) : (AlertDialogViewModel) -> Unit {

    override fun invoke(viewModel: AlertDialogViewModel) = viewModel.run {
        message = "您当前使用的网络为运营商网络，更新将消耗较大流量，是否继续更新？"
        setPrimaryButton()
        setSecondaryButton(listener = ConfirmUpdateAction(this@MobileNetworkDialog))
    }
}
