/*
 * Displays a toolbar title and scrollable HTML-formatted text. Both values come from the intent
 * extras "title" and "content", or from saved state after recreation. A missing title falls back
 * to "说明" and missing content to "暂无". The companion object is empty, so callers build the intent
 * with those two keys themselves.
 */
package com.talmedor.comment.activity

import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import androidx.databinding.DataBindingUtil
import app.dialog.ToolbarViewModel
import com.talmedor.app.student.R
import app.share.databinding.TextBinding
import com.selrevan.mylibrary.BaseActivity

/*****************************************************************************
 * TipActivity
 *
 * 显示提示信息内容
 */
class TipActivity : BaseActivity() {

    @JvmField
    var title:String? = null
    var content:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (null != savedInstanceState) {
            title = savedInstanceState.getString("title")
            content = savedInstanceState.getString("content")
        } else {
            intent.extras?.apply {
                title = getString("title")
                content = getString("content")
            }
        }
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<TextBinding>(this, R.layout.activity_tip)
        val toolbar = ToolbarViewModel(this)
        toolbar.titleText = title ?: "说明"
        binding.setViewModel(toolbar)
        val textView = binding.textView
        // Content is parsed as HTML, so markup in it renders as styled text rather than raw tags.
        textView.text = Html.fromHtml(content ?: "暂无")
        // ScrollingMovementMethod lets the TextView scroll its own text when it is longer than the
        // view.
        textView.movementMethod = ScrollingMovementMethod()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("title", title)
        outState.putString("content", content)
        super.onSaveInstanceState(outState)
    }

    companion object
}
