/*
 * Runs after a successful password change: shows a toast, starts MainActivity, then opens the
 * login screen with isCode taken from the presenter's resetMode.
 */
package app.course

import com.talmedor.activity.MainActivity
import com.talmedor.activity.user.LoginActivity
import com.selrevan.mylibrary.ToastUtils

class PasswordChangeAction(private val presenter: PhoneVerifyPresenter) : (String) -> Unit {
    override fun invoke(msg: String) {
        ToastUtils.showToast("修改成功")
        val activity = presenter.activity!!
        activity.startActivity(MainActivity::class.java)
        LoginActivity.start(activity, isCode = presenter.resetMode)
    }
}
