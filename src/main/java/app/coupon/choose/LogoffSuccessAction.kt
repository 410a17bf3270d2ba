/*
 * Runs after a successful logoff. It clears the held token and user data, shows a toast and opens
 * the login screen from the about screen's activity.
 */
package app.coupon.choose

import app.comment.net.SessionHolder
import com.talmedor.activity.user.LoginActivity
import com.selrevan.mylibrary.ToastUtils

class LogoffSuccessAction(
    val confirmAction: LogoffConfirmAction
) : (String) -> Unit {
    override fun invoke(response: String) {
        SessionHolder.tokenData.value = null
        SessionHolder.userData.value = null
        ToastUtils.showToast("")
        LoginActivity.start(confirmAction.dialogSetup.aboutViewModel.activity!!)        //跳转到登陆
    }
}
