/*
 * Dismisses the confirm dialog, then sends the logoff request tied to the about screen's activity,
 * with full result style and a server-busy interceptor. On success it hands off to
 * LogoffSuccessAction.
 */
package app.coupon.choose

import app.comment.net.HttpCacheRequest
import app.comment.net.ResultStyle
import app.dialog.binding2.BindingDialogFragment

class LogoffConfirmAction(
    val dialogSetup: LogoffDialogSetup
) : (BindingDialogFragment) -> Unit {

    override fun invoke(dialog: BindingDialogFragment) {
        dialog.dismiss()
        val activity = dialogSetup.aboutViewModel.activity
        HttpCacheRequest("/px-uci/user/logoff")         //退出登录
            .apply {
                resultStyle = ResultStyle.full
                join(activity)
                interceptor = ServerBusyHandler(this@LogoffConfirmAction)
                executeSilently(LogoffSuccessAction(this@LogoffConfirmAction))
            }
    }

}
