/*
 * Sets up a logout confirmation dialog whose secondary button clears the session token and user,
 * opens the login screen and finishes the current activity.
 */
package app.coupon.choose

import app.dialog.alert.AlertDialogViewModel
import app.session.UserSession
import com.talmedor.activity.user.LoginActivity

class LogoutConfirmAction(val host: AboutViewModel
) : (AlertDialogViewModel) -> Unit {

    private fun doLogout() {
        UserSession.instance.token = null
        UserSession.instance.user = null
        // Login is started from the host's activity before that activity is finished.
        LoginActivity.start(host.activity!!)
        host.activity!!.finish()
    }

    override fun invoke(vm: AlertDialogViewModel) {
        vm.message = "确定退出登录吗？"
        vm.setPrimaryButton()
        vm.setSecondaryButton { doLogout() }
    }
}
