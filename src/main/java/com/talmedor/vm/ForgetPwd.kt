/*
 * Holds the mobile number, code and code-button label. mobile starts empty when useEmptyMobile is
 * true, or else comes from the session user. countdownRunnable counts down to endTime, an
 * elapsedRealtime deadline, and onDestroy cancels any pending tick.
 */
package com.talmedor.vm

import android.os.SystemClock
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import app.dialog.ToolbarViewModel
import app.session.UserSession
import com.selrevan.mylibrary.ToastUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.talmedor.app.student.BR

class ForgetPwd(activity: BaseActivity, val useEmptyMobile: Boolean) :
    ToolbarViewModel(activity), DefaultLifecycleObserver {
    lateinit var mobile: String
    lateinit var code: String
    lateinit var buttonText: String
    var endTime: Long = 0
    val countdownRunnable: Runnable

    init {
        mobile = if (useEmptyMobile) "" else UserSession.instance.user?.mobile ?: ""
        code = ""
        buttonText = ToastUtils.getString(R.string.create_code)
        // Shows the remaining seconds until endTime, then restores the default label
        countdownRunnable = object : Runnable {
            override fun run() {
                // Clearing itself first keeps at most one pending tick.
                ToastUtils.removeCallbacks(this)
                val duration = endTime - SystemClock.elapsedRealtime()
                buttonText = if (duration > 0) {
                    // This delays by the sub-second remainder so ticks land on whole seconds. For
                    // example, 2350 ms left shows "2S" and reruns after 350 ms.
                    ToastUtils.postDelayed(duration % 1000, this)
                    "${duration / 1000}S"
                } else ToastUtils.getString(R.string.create_code)
                notifyPropertyChanged(BR.codeButtonString)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        ToastUtils.removeCallbacks(countdownRunnable)
    }
}
