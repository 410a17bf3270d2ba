package app.coupon.choose

import app.dialog.alert.AlertDialogViewModel
import app.session.UserSession

internal class LogoutConfirmAction(private val host: RichTextBinding
) : (AlertDialogViewModel) -> Unit {

    private fun doLogout() {
        // The session user is cleared before the login screen opens, and the current screen
        // finishes afterwards.
        UserSession.instance.user = null
        LoginActivity.open(host.rawText)
        host.rawText.finish()
    }

    override fun invoke(vm: AlertDialogViewModel) {
        vm.setMessage("确定退出登录吗？")
        vm.setPrimaryButton()
        vm.setSecondaryButton { doLogout() }
    }
}
