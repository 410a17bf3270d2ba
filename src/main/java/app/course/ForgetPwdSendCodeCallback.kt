/*
 * Shows a success toast, sets ForgetPwd's end time 60 s ahead on the elapsed-realtime clock, then
 * posts its countdown runnable, which reads that time.
 */
package app.course

import android.os.SystemClock
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.vm.ForgetPwd

/**
 * 验证码发送成功回调：提示并开始 60 秒倒计时
 */
class ForgetPwdSendCodeCallback(
    val forgetPwd: ForgetPwd
) : (String) -> Unit {

    override fun invoke(code: String) {
        ToastUtils.showToast("验证码发送成功")
        forgetPwd.endTime = SystemClock.elapsedRealtime() + 60_000
        ToastUtils.post(forgetPwd.countdownRunnable)
    }
}
