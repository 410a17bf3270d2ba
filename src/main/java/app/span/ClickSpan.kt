/*
 * Makes a text span run the given lambda when tapped.
 */
package app.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.R

class ClickSpan(val click: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = click()
    override fun updateDrawState(ds: TextPaint) {
        // Tinted with the R.color.them colour and drawn without an underline.
        ds.color = ToastUtils.getColor(R.color.them)
        ds.isUnderlineText = false
    }
}
