package app.coupon.choose

import app.comment.net.SessionHolder
import com.talmedor.activity.user.LoginActivity

class LogoffSuccessAction(
    val confirmAction: LogoffConfirmAction
) : (String) -> Unit {
    override fun invoke(response: String) {
        SessionHolder.token.save(null)
        SessionHolder.user.save(null)
        o.k.p.b.a.d("")
        LoginActivity.start(confirmAction.dialogSetup.aboutViewModel.activity!!)        //跳转到登陆
    }
}
