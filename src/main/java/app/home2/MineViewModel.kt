/*
 * Backs the "mine" page. It reacts to login and user changes in the session by filling the name,
 * avatar and badge flags used by data binding. On login it requests the user record. On each
 * non-null user it resets both badges and calls refreshMessages. That method starts the coupon,
 * message-exists and cart-count requests, and each one updates its own bindable field when it
 * returns.
 */
package app.home2

import androidx.databinding.Bindable
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.CouponMessageModel
import com.talmedor.comment.bean.User
import app.dialog.ToolbarViewModel
import app.flow.FlagMapCallback
import app.flow.PositiveFalseCallback
import app.flow.PositiveIntCallback
import app.comment.net.HttpCacheRequest
import app.session.SessionObservers
import app.session.UserSession
import app.base.RequestUtils
import com.talmedor.app.student.BR

class MineViewModel(activity: BaseActivity) : ToolbarViewModel(activity) {
    @get:Bindable
    @set:Bindable
    var userName: String = ""
        set(value) {
            field = value
            // The setter notifies BR.nickname, so bindings refresh on every assignment, including
            // the login placeholder text.
            notifyPropertyChanged(BR.nickname)
        }
    @get:Bindable
    var hasMessage: Boolean = false
    @get:Bindable
    var hasUnreadCoupon: Boolean = false
    var messageCount: Int = 0
    @get:Bindable
    var avatarUrl: String = ""

    init {
        // On login, the user record is requested with NoOpHandler as its interceptor. On logout,
        // only the name is switched to the login prompt.
        SessionObservers.observeLogin(activity) { loggedIn: Boolean ->
            if (loggedIn) {
                val request = HttpCacheRequest("/px-uci/user/findByMobileOrId")
                request.join(null)
                request.interceptor = NoOpHandler
                request.execute<User>(UserUpdateAction())
            } else {
                userName = "去登录"
            }
        }
        // Both badges are cleared before anything else, so a stale badge never survives a user
        // switch.
        SessionObservers.observeUser(activity) { u: User? ->
            hasMessage = false
            notifyPropertyChanged(BR.haveMsg)
            hasUnreadCoupon = false
            notifyPropertyChanged(BR.showCouponMsg)
            if (u != null) {
                // The name falls back from the student name, to the mobile number, to a fixed
                // placeholder.
                userName = u.studentName ?: u.mobile ?: "暂无"
                avatarUrl = u.logoUrl ?: ""
                notifyPropertyChanged(BR.header)
                // the sex value is only read; its binding is refreshed
                u.sex?.toInt()
                notifyPropertyChanged(BR.woman)
                refreshMessages()
            } else {
                userName = "去登录"
                avatarUrl = ""
                notifyPropertyChanged(BR.header)
            }
        }
    }

    fun refreshMessages() {
        val studentCode: String? = UserSession.instance.user?.studentCode
        // A coupon badge shows only for a non-null result whose isRead is 0.
        val onCouponResult: (CouponMessageModel?) -> Unit = { resultBean: CouponMessageModel? ->
            hasUnreadCoupon = resultBean != null && resultBean.isRead == 0
            notifyPropertyChanged(BR.showCouponMsg)
        }
        // With no student code, no coupon request is made and the badge is cleared directly.
        if (studentCode.isNullOrEmpty()) {
            onCouponResult(null)
        } else {
            val param: MutableMap<String, String?> = HashMap()
            param["studentCode"] = studentCode
            param["moduleType"] = "coupon"
            val couponRequest = HttpCacheRequest("/px-uci/message/findModuleTab")
            // The interceptor also routes through onCouponResult(null), which clears the coupon
            // badge.
            couponRequest.interceptor = PositiveIntCallback { onCouponResult(null) }
            couponRequest.body = null
            couponRequest.setParams(param)
            couponRequest.execute<CouponMessageModel>(onCouponResult)
        }
        val onResult: (Boolean) -> Unit = { flag: Boolean ->
            hasMessage = flag
            notifyPropertyChanged(BR.haveMsg)
        }
        // When there is no session user, the exists check is still sent, just without a
        // studentCode.
        val existParams: HashMap<String, String?> = HashMap()
        val user: User? = UserSession.instance.user
        if (user != null) {
            existParams["studentCode"] = user.studentCode
        }
        val existRequest = HttpCacheRequest("/px-uci/message/isExist")
        existRequest.body = null
        existRequest.setParams(existParams)
        existRequest.interceptor = PositiveFalseCallback(onResult)
        existRequest.executeWithListener(FlagMapCallback(onResult))
        // The count lands in messageCount but is notified as BR.cartNum.
        RequestUtils.getCartCount { count: Int ->
            messageCount = count
            notifyPropertyChanged(BR.cartNum)
        }
    }

}
