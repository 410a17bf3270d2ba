/*
 * Shows the user service agreement layout under a fixed toolbar title. Like
 * PremissionContentActivity, it reads an integer "from" from the intent or from saved state and
 * saves it back. On every resume, 1 selects portrait and any other value, including null, selects
 * landscape.
 */
package com.talmedor.comment.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.dialog.ToolbarViewModel
import com.talmedor.app.student.R
import app.share.databinding.UserProtocolBinding
import com.selrevan.mylibrary.BaseActivity
import java.io.Serializable

/*****************************************************************************
 * UserProtocolActivity
 */
class UserProtocolActivity : BaseActivity() {

    lateinit var binding: UserProtocolBinding

    /**
     * Starts at 0, but becomes null when extras exist without a "from" key, which then gives
     * landscape.
     */
    var from:Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            from = savedInstanceState.getSerializable("from") as Int?
        } else {
            intent.extras?.apply {
                from  = getSerializable("from") as Int?
            }
        }
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_protocol)
        val toolbar = ToolbarViewModel(this)
        toolbar.titleText = "示例师生用户服务协议"
        binding.setViewModel(toolbar)
    }

    override fun onResume() {
        // Reapplied on each resume, so returning to the screen restores the chosen orientation.
        requestedOrientation =  if (from ==1) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("from", from)
        super.onSaveInstanceState(outState)
    }
    companion object {
        fun start(activity: BaseActivity, from:Int) {
            Intent(activity, UserProtocolActivity::class.java).apply {
                // Boxed as Serializable to match the getSerializable read in onCreate.
                putExtra("from", from as Serializable)
            }.let {
                activity.startActivity(it)
            }
        }
    }

}
