/*
 * Static view helpers, exposed with JvmStatic and JvmField so Java and binding code can call them.
 * They render HTML text, throttle repeated clicks, switch link handling, fill a FlowLayout with
 * bound items and restart a ProgressArc. lastClickedView and lastClickTime form one global pair
 * shared by every view wired through setDebouncedClickListener, so a click on any such view
 * affects how the next click elsewhere is judged.
 */
package app.common

import android.os.SystemClock
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.util.AppUtils
import app.page.list.ItemAdapter
import com.google.android.material.internal.FlowLayout
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.comment.view.ProgressArc
import java.text.SimpleDateFormat

object ViewUtils {
    /**
     * View that received the most recent click handled by setDebouncedClickListener, dropped
     * clicks included.
     */
    @JvmField
    var lastClickedView: View? = null

    /**
     * Elapsed-realtime millis of the last click passed on to a listener; dropped clicks leave it
     * unchanged.
     */
    @JvmField
    var lastClickTime = 0L

    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    @JvmStatic
    fun setHtmlText(tv: TextView, html: String?) {
        // Null or empty input yields empty text. Real newlines and the two-character sequence
        // backslash-n both become <br/>, because HTML parsing treats a plain newline as ordinary
        // whitespace.
        var content = ""
        if (html?.isNotEmpty() == true) {
            content = html.replace("\n", "<br/>").replace("\\n", "<br/>")
        }
        val result: Spanned = Html.fromHtml(content)
        tv.text = result
    }

    @JvmStatic
    fun setDebouncedClickListener(view: View, listener: View.OnClickListener?) {
        // A null listener leaves the view's current click listener in place.
        listener?.also { l ->
            view.setOnClickListener {
                val currentClickTime = SystemClock.elapsedRealtime()
                // Checkable buttons are never throttled, so every toggle reaches the listener.
                if (view is CompoundButton) {
                    l.onClick(view)
                    lastClickTime = currentClickTime
                } else {
                    // 同一控件 300ms 内的重复点击视为过快
                    if (lastClickedView == view) {
                        // With lastClickTime 1000, a repeat at 1250 is dropped with a toast and
                        // the time stays 1000; a repeat at 1301 passes. Fast tapping therefore
                        // gets one click through per 300 ms after the last accepted one.
                        if (currentClickTime - lastClickTime <= 300) {
                            ToastUtils.showToast("您点击太频繁了")
                        } else {
                            l.onClick(view)
                            lastClickTime = currentClickTime
                        }
                    } else {
                        l.onClick(view)
                        lastClickTime = currentClickTime
                    }
                }
                // Recorded for every click, so tapping another view in between makes the next tap
                // here count as new.
                lastClickedView = view
            }
        }
    }

    @JvmStatic
    fun setLinkMovable(tv: TextView, linkMoveable: Boolean) {
        if (linkMoveable) {
            tv.movementMethod = LinkMovementMethod.getInstance()
        } else {
            tv.movementMethod = null
        }
    }

    @JvmStatic
    fun <T : ItemAdapter.AdapterItem> inflateItems(ll: FlowLayout, items: ArrayList<T>?) {
        // Old children are cleared first, so repeated calls replace the items instead of
        // appending.
        ll.removeAllViews()
        val from = LayoutInflater.from(ll.context)
        // An exception from any item ends the loop; items already inflated stay in the layout and
        // the error is only printed.
        try {
            items?.forEach {
                with(it) {
                    // Each item chooses what is inflated through getItemType() and is set on its
                    // binding under its own getBindingVariable() id.
                    AppUtils.inflate<ViewDataBinding>(from, getItemType(), ll, true)
                        .setVariable(getBindingVariable(), this)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setProgress(pa: ProgressArc, progress: Int) {
        pa.targetProgress = progress.toFloat()
        // A target of 0 also snaps currentProgress to 0, so the arc resets instead of starting
        // from the old value.
        if (pa.targetProgress == 0f) {
            pa.currentProgress = 0f
        }
        // All fields are set before invalidateOnAnyThread(), so the redraw sees the new start
        // value, target and start time together.
        pa.startProgress = pa.currentProgress
        pa.startTime = System.currentTimeMillis()
        pa.duration = 0L
        pa.invalidateOnAnyThread()
    }

}
