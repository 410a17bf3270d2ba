/*
 * Dismisses the dialog, clears the session user and opens the login screen from the confirm
 * action's host activity.
 */
package app.coupon.choose

import app.dialog.binding2.BindingDialogFragment
import com.talmedor.activity.user.LoginActivity
import app.session.UserSession

class LogoutDoneAction(
    val confirmAction: LogoutConfirmAction
) : (BindingDialogFragment) -> Unit {
    override fun invoke(dialog: BindingDialogFragment) {
        dialog.dismiss()
        UserSession.instance.user = null
        LoginActivity.start(confirmAction.host.activity!!)
    }

}
