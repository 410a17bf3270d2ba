/*
 * Backs the login screen's data binding. It holds the phone number, the code-or-password field and
 * the agreement flag, switches between SMS-code and password login, drives a per-second label for
 * the code button, and sends the login request. Setters notify bindable properties so the layout
 * refreshes, and codeLogin also reconfigures an input field on the hosting LoginActivity. submit
 * checks the fields in a fixed order and builds the request only when every check passes. As a
 * lifecycle observer it cancels the pending countdown tick on destroy.
 */
package com.talmedor.vm

import android.os.Build
import android.os.SystemClock
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import app.comment.net.HttpCacheRequest
import app.comment.net.ResultStyle
import app.span.ClickSpan
import app.dialog.ToolbarViewModel
import app.course.LoginSuccessAction
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.user.LoginActivity
import com.talmedor.app.student.R
import com.talmedor.comment.activity.PremissionContentActivity
import com.talmedor.comment.activity.UserProtocolActivity
import com.selrevan.mylibrary.ToastUtils
import app.util.AppUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.talmedor.app.student.BR

class Login(activity: BaseActivity) : ToolbarViewModel(activity), DefaultLifecycleObserver {
    var mobile = ""
    var password = ""
        set(password) {
            field = password
            notifyPropertyChanged(BR.password)
        }
    /**
     * Switching mode retypes the field: code mode accepts digits up to 6 characters, and password
     * mode accepts masked text up to 18. The cast skips this step if the host is not a
     * LoginActivity.
     */
    var codeLogin = true
        set(codeLogin) {
            field = codeLogin
            (activity as? LoginActivity)?.apply {
                binding.phoneEdit.inputType = if (codeLogin) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.phoneEdit.filters = if (codeLogin) arrayOf(InputFilter.LengthFilter(6)) else arrayOf(InputFilter.LengthFilter(18))
            }

            // Clearing the field stops a value typed in one mode from being submitted as the
            // other.
            password = ""
            notifyPropertyChanged(BR.code)
        }
    var agreed = true

    /**
     * Deadline in elapsed-realtime milliseconds; while it is 0 or past, a run shows the default
     * button label.
     */
    var countdownEnd: Long = 0L
    var buttonText: String = ToastUtils.getString(R.string.create_code)!!

    // Shows the remaining seconds on the code button and reschedules itself on the next full second
    val countdown = object : Runnable {
        override fun run() {
            // Dropping any pending post first keeps at most one copy of the runnable queued, even
            // if run is called directly.
            ToastUtils.removeCallbacks(this)
            val current = SystemClock.elapsedRealtime()
            val remaining = countdownEnd - current
            val text: String
            if (remaining > 0L) {
                val second = 1000
                // Delaying by the sub-second remainder lands the next tick near a whole second;
                // e.g. 5300 ms left shows "5S" and posts again after 300 ms.
                ToastUtils.postDelayed(remaining % second.toLong(), this)
                text = "${remaining / second.toLong()}S"
            } else {
                text = ToastUtils.getString(R.string.create_code)
            }
            buttonText = text
            notifyPropertyChanged(BR.codeButtonString)
        }
    }
    val agreementText = SpannableStringBuilder()

    init {
        with(agreementText) {
            append("登录即代表您已阅读并同意《用户服务协议》和《隐私政策》")
            // Offsets 12–20 and 21 to the end of the sentence become clickable, opening the
            // protocol screen and the permission content screen respectively.
            setSpan(ClickSpan { UserProtocolActivity.start(activity, 1) }, 12, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ClickSpan { PremissionContentActivity.start(activity, 1) }, 21, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        notifyPropertyChanged(BR.content)
    }

    override fun onBackClick(view: View?) {
        activity!!.onBackPressed()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Removes the pending tick so the runnable stops re-posting itself after the owner is
        // destroyed.
        ToastUtils.removeCallbacks(countdown)
    }

    fun submit() {
        if (!agreed) {
            ToastUtils.showToast("请阅读并同意《用户服务协议》与《服务协议》")
            return
        }
        when {
            TextUtils.isEmpty(mobile) -> ToastUtils.showToast("手机号码不能为空")
            AppUtils.isMobileNumber(mobile).not() -> ToastUtils.showToast("手机号码不存在")
            TextUtils.isEmpty(password) -> ToastUtils.showToast(if (codeLogin) "验证码不能为空" else "密码不能为空")
            (codeLogin && password.length < 4) -> ToastUtils.showToast("验证码不正确")
            (codeLogin.not() && password.length < 6) -> ToastUtils.showToast("请输入6-18位密码")
            else -> {
                // client_id carries the device serial; the mode decides whether the secret goes
                // under vcode or password and which endpoint is used.
                val arguments = arrayOf("mobile" to mobile, "client_id" to Build.SERIAL).toMap(HashMap())
                val url = if (codeLogin) {
                    arguments["vcode"] = password
                    "/auth/login/mobile"
                } else {
                    arguments["password"] = password
                    "/auth/login"
                }
                val request = HttpCacheRequest(url)
                request.resultStyle = ResultStyle.full
                request.join(this)
                request.body = null
                request.setParams(arguments)
                request.execute(LoginSuccessAction(this))
            }
        }
    }
}
