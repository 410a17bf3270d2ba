/*
 * Handles a successful login by storing the user info and a "Token "-prefixed access token in
 * SessionHolder, then checking the user from UserSession. With no student code it opens
 * NewUserActivity; otherwise it shows a success toast and finishes the activity, which must be
 * non-null.
 */
package app.course

import app.comment.net.SessionHolder
import app.session.UserSession
import com.talmedor.activity.user.NewUserActivity
import com.talmedor.vm.Login
import com.selrevan.mylibrary.ToastUtils

class LoginSuccessAction(private val viewModel: Login) : (com.talmedor.comment.bean.Login) -> Unit {
    override fun invoke(data: com.talmedor.comment.bean.Login) {
        SessionHolder.apply { userData.value = data.user_info; tokenData.value = "Token ${data.token.access_token}" }
        val user = UserSession.instance.user
        // Users without a student code still have to complete their profile
        if (user?.studentCode.isNullOrEmpty()) viewModel.activity!!.startActivity(NewUserActivity::class.java)
        else {
            ToastUtils.showToast("登录成功")
            viewModel.activity!!.finish()
        }
    }
}
