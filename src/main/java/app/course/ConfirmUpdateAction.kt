/*
 * Button listener for the mobile-network warning: closes the dialog, then starts the permission
 * check and download on the owner's update view model.
 */
package app.course

import app.dialog.binding2.BindingDialogFragment

/**
 * 确认后关闭对话框并开始下载更新
 */
internal class ConfirmUpdateAction(private val owner: MobileNetworkDialog) : (BindingDialogFragment) -> Unit {
    override fun invoke(dialog: BindingDialogFragment) {
        dialog.dismiss()
        owner.dialog.checkPermissionAndDownload()
    }
}
