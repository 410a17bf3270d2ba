/*
 * Opens a password screen in one of two modes, chosen by a reset flag kept across recreation. The
 * flag picks the ForgetPwd view model's mode and which input gets focus first. start() opens the
 * screen when reset is true or the user is logged in, and otherwise sends the user to login.
 */
package com.talmedor.activity.user

import android.content.Intent
import android.os.Bundle
import app.ui.binding.ActivityForgetPwdBinding
import app.session.UserSession
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.vm.ForgetPwd
import app.util.AppUtils
import java.io.Serializable

class ForgetPwdActivity : BaseActivity() {
    private lateinit var binding: ActivityForgetPwdBinding
    private var reset: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // A missing key gives null here, which is treated as false below.
            reset = savedInstanceState.getSerializable("reset") as Boolean?
        } else {
            intent.extras?.let { savedInstanceState ->
                reset = savedInstanceState.getSerializable("reset") as Boolean?
            }
        }
        super.onCreate(savedInstanceState)
        binding = AppUtils.bindContentView(this, R.layout.activity_forgetpwd) as ActivityForgetPwdBinding
        val fp = ForgetPwd(this, reset ?: false)
        binding.setViewModel(fp)
        // Only an explicit true focuses the code field; false or null focuses the phone field.
        if (reset == true)
            binding.inputCode.requestFocus()
        else
            binding.inputPhone.requestFocus()
        lifecycle.addObserver(fp)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("reset", reset)
        super.onSaveInstanceState(outState)
    }

    companion object {
        fun start(activity: BaseActivity, reset: Boolean) {
            // With reset false and loginState not true, the positional true fills LoginActivity's
            // timeout parameter, so the user sees the re-login toast.
            if (reset || UserSession.loginState.value == true)
                activity.startActivity(Intent(activity, ForgetPwdActivity::class.java).apply {
                    putExtra("reset", reset as Serializable)
                })
            else {
                LoginActivity.start(activity, true)
            }
        }
    }
}
