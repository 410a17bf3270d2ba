/*
 * Builds the phone-verification screen from a phone number, a key and a reset flag, all restored
 * from saved state or the launch intent. When both strings are present it binds a
 * PhoneVerifyPresenter to the layout. Otherwise it shows a toast and finishes.
 */
package com.talmedor.activity.user

import android.os.Bundle
import app.ui.binding.ModelBinding3
import app.course.PhoneVerifyPresenter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.selrevan.mylibrary.ToastUtils
import app.util.AppUtils

class ResetPwdActivity : BaseActivity() {
    private var phone: String? = null
    private var key: String? = null
    private var isReset: Boolean? = null
    private lateinit var binding: ModelBinding3
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            isReset = savedInstanceState.getSerializable("isReset") as Boolean?
            phone = savedInstanceState.getString("phone")
            key = savedInstanceState.getString("key")
        } else {
            intent.extras?.let { savedInstanceState ->
                isReset = savedInstanceState.getSerializable("isReset") as Boolean?
                phone = savedInstanceState.getString("phone")
                key = savedInstanceState.getString("key")
            }
        }
        super.onCreate(savedInstanceState)
        binding = AppUtils.bindContentView(this, R.layout.activity_resetpwd)
        // Local copies let the compiler smart-cast the mutable properties to non-null inside the
        // check.
        val phone = phone
        val key = key
        if (phone != null && key != null) {
            // A missing flag defaults to true, unlike ForgetPwdActivity, where a missing flag
            // counts as false.
            val r = isReset ?: true
            val presenter = PhoneVerifyPresenter(this, r, phone, key)
            binding.setModel(presenter)
        } else{
            // If either the phone or the key is absent, no model is bound and the screen closes
            // right away.
            ToastUtils.showToast("手机内存过低!")
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // putSerializable keeps a null flag, so restore still goes through the true default.
        outState.putSerializable("isReset", isReset)
        outState.putString("phone", phone)
        outState.putString("key", key)
        super.onSaveInstanceState(outState)
    }

    companion object
}
