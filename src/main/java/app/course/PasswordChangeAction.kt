package app.course

import com.talmedor.activity.MainActivity
import com.talmedor.activity.user.LoginActivity

class PasswordChangeAction(private val presenter: PhoneVerifyPresenter) : (String) -> Unit {
    override fun invoke(msg: String) {
        // Shows the message, opens MainActivity, then LoginActivity with the same resetMode.
        o.k.p.b.a.d("修改成功")
        val activity = presenter.activity!!
        activity.launch(MainActivity::class.java)
        LoginActivity.start(presenter.activity, resetMode = presenter.resetMode)
    }
}
