/*
 * Shows a screen with a toolbar title, a tip text and an icon, and closes itself at once when the
 * title or tip is missing. Its three values come from the launching intent on first creation or
 * from saved state after recreation. onSaveInstanceState writes back the same three keys, so both
 * paths give the same fields. The companion start builds the intent with those keys.
 */
package com.talmedor.comment.activity

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.dialog.ToolbarViewModel
import com.talmedor.app.student.R
import app.share.databinding.DrawableTextBinding
import com.selrevan.mylibrary.BaseActivity
import java.io.Serializable
import com.selrevan.mylibrary.ToastUtils

class EmptyActivity : BaseActivity() {

    @JvmField
    var title: String? = null
    var tip: String? = null
    var drawable: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state takes priority over the intent extras, so values written in
        // onSaveInstanceState win after recreation.
        if (null != savedInstanceState) {
            title = savedInstanceState.getString("title")
            tip = savedInstanceState.getString("tip")
            // The drawable is stored as a Serializable rather than an int, so a missing key yields
            // null instead of 0.
            drawable = savedInstanceState.getSerializable("drawable") as Int?
        } else {
            intent.extras?.apply {
                title = getString("title")
                tip = getString("tip")
                drawable = getSerializable("drawable") as Int?
            }
        }
        super.onCreate(savedInstanceState)
        val titleText = title
        val tipText = tip
        // If either text is absent the activity finishes before any layout is inflated; the icon
        // alone never keeps the screen open.
        if (null == titleText || null == tipText) {
            finish()
            return
        }
        val binding = DataBindingUtil.setContentView<DrawableTextBinding>(this, R.layout.activity_empty)
        val toolbar = ToolbarViewModel(this)
        toolbar.titleText = titleText
        binding.setViewModel(toolbar)
        binding.setText(tipText)
        // A null drawable is passed on as 0 to ToastUtils.getDrawable.
        binding.setIcon(ToastUtils.getDrawable(drawable ?: 0))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("title", title)
        outState.putString("tip", tip)
        outState.putSerializable("drawable", drawable)
        super.onSaveInstanceState(outState)
    }

    companion object {
        fun start(activity: BaseActivity, title: String, tip: String, drawable: Int) {
            Intent(activity, EmptyActivity::class.java).putExtra("title", title).apply {
                putExtra("tip", tip)
                // Boxing the Int as Serializable matches the getSerializable read in onCreate.
                putExtra("drawable", drawable as Serializable)
                activity.startActivity(this)
            }
        }
    }
}
