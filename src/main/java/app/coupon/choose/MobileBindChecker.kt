/*
 * Callback that takes a success flag. On true it requests the user record with AlwaysTrueFilter as
 * the interceptor and passes the parsed User to UserBindHandler. On false it shows a failure
 * toast.
 */
package app.coupon.choose

import app.comment.net.HttpCacheRequest
import com.selrevan.mylibrary.ToastUtils
import app.dialog.MessageCallback
import com.talmedor.comment.bean.User

class MobileBindChecker(
    private val callback: MessageCallback,
    val textInput: TextInputViewModel
) : (
    Boolean
) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            HttpCacheRequest("/px-uci/user/findByMobileOrId").apply {
                join(callback)
                interceptor = AlwaysTrueFilter
                execute<User>(UserBindHandler(this@MobileBindChecker))
            }
        } else {
            ToastUtils.showToast("操作失败")
        }
    }
}
