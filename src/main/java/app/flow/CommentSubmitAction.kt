/*
 * Parses a response body into CommentData and shows its message in an alert dialog when one is
 * present. The Boolean result tells the caller whether the response was handled here.
 */
package app.flow

import com.alibaba.fastjson.JSON
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.comment.bean.CommentData
import app.util.AppUtils

class CommentSubmitAction(
    private val activity: BaseActivity
) : (Int, String) -> Boolean {

    override fun invoke(code: Int, body: String): Boolean {
        return try {
            val data = JSON.parseObject(body, CommentData::class.java)
            val message = data.message
            // A null or empty message, or any parsing exception, returns false and shows nothing.
            if (!message.isNullOrEmpty()) {
                AppUtils.bindingDialog(AlertMessageSetter(message)).show(activity)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }
}
