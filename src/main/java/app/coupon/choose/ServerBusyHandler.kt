/*
 * Request error interceptor: it toasts p2, with 服务器繁忙！ as the default passed to
 * AppUtils.orDefault. It then starts LoginActivity from the about screen's activity and returns
 * true.
 */
package app.coupon.choose

import com.selrevan.mylibrary.ToastUtils
import app.util.AppUtils
import com.talmedor.activity.user.LoginActivity

class ServerBusyHandler(private val action: LogoffConfirmAction) : (Int, String) -> Boolean {
    override fun invoke(p1: Int, p2: String): Boolean {
        ToastUtils.showToast(AppUtils.orDefault(p2, "服务器繁忙！"))
        val activity = action.dialogSetup.aboutViewModel.activity!!;
        activity.apply {
            LoginActivity.start(this)
        }
        return true
    }
}
