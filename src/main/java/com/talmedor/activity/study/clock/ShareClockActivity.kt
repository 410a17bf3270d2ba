/*
 * Opens a share screen. start puts a title and a file path into the intent. onCreate restores them
 * from the saved bundle or from the extras, and onSaveInstanceState writes them back. The layout's
 * avatarInfo is bound to a ShareFilePresenter built from this activity.
 */
package com.talmedor.activity.study.clock

import android.content.Intent
import android.os.Bundle
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import app.ui.binding.AvatarBinding
import app.clock.tasks.ShareFilePresenter
import app.util.AppUtils

class ShareClockActivity : BaseActivity() {

    /**
     * Both fields stay null when the screen is opened without extras; nothing here asserts them
     * non-null.
     */
    private var title: String? = null
    private var filePath: String? = null

    companion object {
        fun start(activity: BaseActivity, title: String, filePath: String) {
            val intent = Intent(activity, ShareClockActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("filePath", filePath)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title")
            filePath = savedInstanceState.getString("filePath")
        } else {
            val b = intent.extras
            if (b != null) {
                title = b.getString("title")
                filePath = b.getString("filePath")
            }
        }
        super.onCreate(savedInstanceState)
        val binding = AppUtils.bindContentView<AvatarBinding>(this, R.layout.activity_share_clock)
        binding.setAvatarInfo(ShareFilePresenter(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("title", title)
        outState.putString("filePath", filePath)
        super.onSaveInstanceState(outState)
    }
}
