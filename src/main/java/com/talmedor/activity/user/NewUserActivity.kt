/*
 * Shows a titled page for new users and keeps the launch extras in step with saved state across
 * recreation. The toolbar's back action hides the keyboard before the normal back. Its message
 * action opens MainActivity on the home tab, and tapping the title text opens BindAccountActivity.
 */
package com.talmedor.activity.user

import android.os.Bundle
import android.view.View
import app.ui.binding.TitleBinding
import app.dialog.ToolbarViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.MainActivity
import com.talmedor.activity.me.BindAccountActivity
import com.talmedor.app.student.R
import app.util.AppUtils

/**
 * 新用户 - 点击标题文字关联已有账号
 * */
class NewUserActivity : BaseActivity() {
    override fun onBackPressed() {
        AppUtils.hideKeyboard(this)
        super.onBackPressed()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        intent.extras?.let {
            // putAll lets the intent's extras overwrite any saved values under the same keys.
            savedInstanceState.putAll(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null)
            // The saved values are copied into the intent before super.onCreate, so code that
            // reads intent extras sees them after recreation.
            intent.putExtras(savedInstanceState)
        super.onCreate(savedInstanceState)
        val title = AppUtils.bindContentView(this, R.layout.activity_new_user) as TitleBinding
        title.setInfo(object : ToolbarViewModel(this@NewUserActivity) {
            override fun onBackClick(view: View?) {
                onBackPressed()
            }

            override fun onMessageClick(view: View?) {
                MainActivity.start(activity!!, R.id.rbHome)
            }
        })
        title.titleText.setOnClickListener {
            startActivity(BindAccountActivity::class.java)  //关联已有账号
        }
    }

    companion object
}
