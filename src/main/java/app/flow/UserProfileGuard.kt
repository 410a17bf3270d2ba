/*
 * Runs when user data arrives and stores it in the shared session holder. If the session user
 * lacks a student or school code, it then reports 0 to the callback. Otherwise it requests the
 * order detail for code, passing the host, the callback and f.
 */
package app.flow

import app.base.RequestUtils
import app.comment.net.SessionHolder
import app.dialog.MessageCallback
import app.session.UserSession
import com.talmedor.comment.bean.User
import com.talmedor.bean.order.Order

internal class UserProfileGuard(activity: MessageCallback, callback: (Int) -> Unit, code: String, f: (Order) -> Unit) :
    (User) -> Unit {
    private val activity: MessageCallback
    private val callback: (Int) -> Unit
    private val code: String
    private val f: (Order) -> Unit

    init {
        this.activity = activity
        this.callback = callback
        this.code = code
        this.f = f
    }

    override fun invoke(user: User) {
        // The user is saved before the check below reads UserSession.instance.user.
        SessionHolder.userData.value = user
        // A null session user makes both checks true, and an empty studentCode or an empty
        // schoolCode alone is enough to report 0.
        if (UserSession.instance.user?.studentCode.isNullOrEmpty() || UserSession.instance.user?.schoolCode.isNullOrEmpty()) {
            // 0 is the code for which OrderErrorToast shows its user-info message.
            callback.invoke(0)
        } else {
            RequestUtils.orderDetail(activity, code, callback, f)
        }
    }
}
