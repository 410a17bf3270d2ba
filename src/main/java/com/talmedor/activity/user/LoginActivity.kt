/*
 * Login page that can open in code mode or the other mode, chosen by an isCode flag from saved
 * state or the launch intent. The flag is passed to the Login view model and shown by checking one
 * of two radio buttons. Pressing Enter in the phone field submits through the bound view model.
 * start() can show a timeout toast first and works from non-Activity contexts.
 */
package com.talmedor.activity.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import app.ui.binding.LoginActivityBinding
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.MainActivity
import com.talmedor.app.student.R
import com.talmedor.vm.Login
import com.selrevan.mylibrary.ToastUtils
import app.util.AppUtils

/**
 * 登录页
 * */
class LoginActivity : BaseActivity() {
    private var isCode: Boolean = true
    lateinit var binding: LoginActivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // getBoolean gives false for a missing key, so the field's default of true only holds
            // when the intent has no extras at all.
            isCode = savedInstanceState.getBoolean("isCode")
        } else {
            intent.extras?.let { sav ->
                isCode = sav.getBoolean("isCode")
            }
        }
        super.onCreate(savedInstanceState)
        binding = AppUtils.bindContentView(this, R.layout.activity_login)
        binding.phoneEdit.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // A key press sends both DOWN and UP events, and filtering on UP submits once per
                // press.
                if (event.action == KeyEvent.ACTION_UP) {
                    // This uses the view model bound below; the safe call skips submission if none
                    // is bound yet.
                    binding.mLogin?.submit()
                }
            }
            // Returning false lets the edit text still handle the key itself.
            false
        }
        val login = Login(this)
        binding.setLogin(login)
        lifecycle.addObserver(login)
        login.codeLogin = isCode
        if (isCode) binding.radioButtonA.isChecked = true
        else binding.radioButtonB.isChecked = true
    }

    override fun onBackPressed() {
        // Super is not called, so Back does not do its default finish here and starts MainActivity
        // instead.
        startActivity(MainActivity::class.java)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("isCode", isCode)
        super.onSaveInstanceState(outState)
    }

    companion object {
        fun start(context: Context, timeout: Boolean = false, isCode: Boolean = true) {
            if (timeout)
                ToastUtils.showToast("认证超时，请重新登录！")
            context.startActivity(Intent(context, LoginActivity::class.java).apply {
                putExtra("isCode", isCode)
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }
}
