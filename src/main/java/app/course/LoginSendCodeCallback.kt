/*
 * For Login: shows a toast, sets countdownEnd 60 s ahead of elapsed realtime, then posts the
 * countdown that reads it.
 */
package app.course

import android.os.SystemClock
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.vm.Login

/**
 * 验证码发送成功回调：提示并开始 60 秒倒计时
 */
class LoginSendCodeCallback(
    val login: Login
) : (String) -> Unit {

    override fun invoke(code: String) {
        ToastUtils.showToast("验证码发送成功")
        login.countdownEnd = SystemClock.elapsedRealtime() + 60_000
        ToastUtils.post(login.countdown)
    }
}
