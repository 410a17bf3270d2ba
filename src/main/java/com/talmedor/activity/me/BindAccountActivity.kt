/*
 * Sets up the account-linking screen: the activity_bind_account layout is bound as a
 * PasswordFormBinding and given a TextInputViewModel.
 */
package com.talmedor.activity.me

import android.os.Bundle
import app.coupon.choose.TextInputViewModel
import app.ui.binding.PasswordFormBinding
import app.util.AppUtils
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R

/**
 * 关联已有账号：输入学员姓名和学员编号，绑定（并切换到）该学员
 */
class BindAccountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AppUtils.bindContentView<PasswordFormBinding>(this, R.layout.activity_bind_account)
        // The title is set inside apply, so the view model already has it when it is handed to the
        // binding.
        binding.setItem(TextInputViewModel(this).apply { titleText = "关联已有账号" })
    }

    companion object
}
