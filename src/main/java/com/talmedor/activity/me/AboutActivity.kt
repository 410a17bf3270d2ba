/*
 * Shows the about page with a toolbar titled "关于我们", a fixed version text and a cover view.
 * Tapping the cover toasts the loaded Tinker patch version. Saved state is merged into the intent
 * extras at creation, and the extras are copied back into the bundle on restore. userProtocol
 * opens the user protocol page with argument 1.
 */
package com.talmedor.activity.me

import android.os.Bundle
import android.view.View
import app.dialog.ToolbarViewModel
import app.ui.binding.CardItemBinding
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.comment.activity.UserProtocolActivity
import com.tencent.tinker.lib.tinker.Tinker
import com.selrevan.mylibrary.ToastUtils
import app.util.AppUtils

class AboutActivity : BaseActivity() {
    companion object;

    override fun onCreate(savedInstanceState: Bundle?) {
        // Merging saved state into the extras lets later reads of the intent see the restored
        // values.
        if (null != savedInstanceState) {
            intent.putExtras(savedInstanceState)
        }
        super.onCreate(savedInstanceState)
        val binding = AppUtils.bindContentView(this, R.layout.activity_about) as CardItemBinding
        ToolbarViewModel(this).apply {
            titleText = "关于我们"
            binding.setItem(this)
        }
        val textView = binding.extraView
        textView.text = "当前版本：4.1.0"

        binding.cover.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val tinker = Tinker.with(this@AboutActivity)
                // When no load result is present, the safe calls below leave version null.
                val tinkerLoadResult = tinker.tinkerLoadResultIfPresent
                val version = tinkerLoadResult?.packageConfig?.get("patchVersion")
                // No toast is shown when there is no "patchVersion" entry.
                version?.let { ToastUtils.showToast("当前补丁版本：$it") }
            }
        })
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Returns without change when the intent has no extras.
        savedInstanceState.putAll(intent.extras ?: return)
    }

    /**
     * The View parameter is never read, hence the suppression.
     */
    @Suppress("UNUSED_PARAMETER")
    fun userProtocol(view: View) {
        UserProtocolActivity.start(this, 1)
    }
}
