package app.coupon.choose

import app.dialog.binding2.BindingDialogFragment
import com.talmedor.activity.user.LoginActivity

class LogoutDoneAction(
    val confirmAction: LogoutConfirmAction
) : (BindingDialogFragment) -> Unit {
    override fun invoke(dialog: BindingDialogFragment) {
        dialog.dismiss()
        o.v.a.a(null)
        LoginActivity.start(confirmAction.host.activity!!)
    }

}
