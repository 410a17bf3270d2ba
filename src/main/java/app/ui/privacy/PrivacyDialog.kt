/*
 * Builds a full-screen popup holding a consent message and two buttons. Both bracketed titles in
 * the message are clickable spans that open UserProtocolActivity and PremissionContentActivity,
 * each with the given type. Button clicks only reach clickListener, so the caller sets it and
 * shows or dismisses popupWindow.
 */
package app.ui.privacy

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.talmedor.app.student.R
import com.selrevan.mylibrary.ToastUtils
import app.span.ClickSpan
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.comment.activity.PremissionContentActivity
import com.talmedor.comment.activity.UserProtocolActivity

class PrivacyDialog(val rootView: View, context: BaseActivity, type: Int) : View.OnClickListener {
    val popupWindow: PopupWindow

    private val contentText: TextView
    private val submitButton: TextView
    private val cancelButton: TextView

    /**
     * Gets clicks from both submit and cancel; the view passed in tells them apart. While null,
     * the buttons do nothing.
     */
    var clickListener: View.OnClickListener? = null

    init {
        val contentView =
            LayoutInflater
                .from(context)
                .inflate(R.layout.pop_premissons_hit, null)
        // Inflated with no parent, so the popup's MATCH_PARENT size in both directions decides the
        // layout size.
        popupWindow = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        contentText = contentView.findViewById(R.id.tv_content)

        val spannableString = SpannableStringBuilder("请仔细阅读《用户服务协议》与《隐私政策》的全部内容，同意并接受全部条款后将可使用我们的产品和服务。")

        // Offsets count characters of the text above: 5 to 13, end exclusive, cover 《用户服务协议》 with
        // both brackets, and 14 to 20 cover 《隐私政策》. Rewording the text means recounting both
        // ranges.
        spannableString.setSpan(
            ClickSpan {
                UserProtocolActivity.start(context, type)
            },
            5,
            13,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The inclusive start flag would only matter if text were inserted at offset 14; the
        // builder is not edited after this.
        spannableString.setSpan(
            ClickSpan {
                PremissionContentActivity.start(context, type)
            },
            14,
            20,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // The link movement method lets the ClickSpans receive taps; the transparent highlight
        // hides the tint shown on a pressed span.
        contentText.movementMethod = LinkMovementMethod.getInstance()
        contentText.text = spannableString
        contentText.highlightColor = ToastUtils.getColor(R.color.transparent)

        submitButton = contentView.findViewById(R.id.tv_submit)
        cancelButton = contentView.findViewById(R.id.tv_cancel)

        submitButton.setOnClickListener(this)
        cancelButton.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        clickListener?.onClick(v)
    }
}
