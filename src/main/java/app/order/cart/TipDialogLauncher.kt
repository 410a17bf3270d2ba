/*
 * Handles the sign-up notice response by opening TipActivity with a notice title. The content is
 * passed on with newlines turned into HTML br tags, so the page shows the same line breaks.
 */
package app.order.cart

import android.app.Activity
import android.content.Intent
import app.net.request.ResultListener
import com.talmedor.comment.activity.TipActivity
import app.util.AppUtils

internal class TipDialogLauncher(private val activity: Activity) :
    ResultListener<HashMap<String, Any?>>() {
    override fun onResult(data: HashMap<String, Any?>) {
        val tip = AppUtils.orDefault(data["content"] as String?, "暂无").replace("\n", "<br/>")
        val intent = Intent(activity, TipActivity::class.java)
        intent.putExtra("title", "报名须知")
        intent.putExtra("content", tip)
        activity.startActivity(intent)
    }
}
