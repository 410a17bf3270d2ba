/*
 * Callback receiving a ParamBundle that opens ResetPwdActivity with the mode, phone and key taken
 * from the ForgetPwd model.
 */
package app.course

import android.content.Intent
import app.data.ParamBundle
import app.util.AppUtils
import app.session.UserSession
import com.talmedor.activity.user.LoginActivity
import com.talmedor.activity.user.ResetPwdActivity
import com.talmedor.vm.ForgetPwd

/**
 * 跳转到 ResetPwdActivity；非重置且未登录时转到登录页
 */
class ResetPwdNavigator(
    val resetKey: String,
    val forgetPwd: ForgetPwd
) : Function1<ParamBundle, Unit> {

    override fun invoke(bundle: ParamBundle) {
        // A missing key, or an exception from the bundle lookup, falls back to resetKey through
        // orDefault.
        val key = AppUtils.orDefault(try {
            bundle.getString("key")
        } catch (e: Exception) {
            null
        }, resetKey)

        val activity = forgetPwd.activity!!

        val isReset = forgetPwd.useEmptyMobile
        val phone = forgetPwd.mobile

        // Only the non-reset flow needs a session; when loginState is not true, it opens login
        // instead and stops.
        if (!isReset && UserSession.loginState.value != true) {
            LoginActivity.start(activity, true)
            return
        }

        val intent = Intent(activity, ResetPwdActivity::class.java)
        intent.putExtra("isReset", isReset)
        intent.putExtra("phone", phone)
        intent.putExtra("key", key)
        activity.startActivity(intent)
    }
}
