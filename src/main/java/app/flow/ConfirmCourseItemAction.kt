/*
 * Confirms a course item with the server, then enters its live room. It prepares an
 * EnterRoomAction from the given JSON parameters and posts itemCode, source and fixed terminal
 * fields to the confirmation endpoint. Once the string result arrives, StringActionTrigger runs
 * the room entry. onResult must hold a user model by then, because EnterRoomAction reads it
 * without a null check.
 */
package app.flow

import app.comment.net.HttpCacheRequest
import app.comment.net.ResultStyle
import com.alibaba.fastjson.JSONObject
import com.baijiayun.live.ui.LiveSDKWithUI
import com.selrevan.mylibrary.BaseActivity
import kotlin.jvm.internal.Ref

class ConfirmCourseItemAction(
    val activity: BaseActivity,
    val itemCode: String,
    val source: Int?,
    val onResult: Ref.ObjectRef<LiveSDKWithUI.LiveRoomUserModel?>
) : (JSONObject) -> Unit {

    override fun invoke(params: JSONObject) {
        val content = EnterRoomAction(this, params)
        // A null source puts a null value under "source" rather than omitting the key.
        val hashMap = hashMapOf(
            "itemCode" to itemCode,
            "source" to source?.toString(),
            "terminal" to "android",
            "terminalType" to "app"
        )
        val request = HttpCacheRequest("/tas-hub/erp-courses/class/item/confirmation").apply {
            resultStyle = ResultStyle.full
            join(activity)
        }.apply {
            body = null
            setParams(hashMap)
        }
        // The room is entered only after the request delivers a result, never before confirmation.
        request.execute(StringActionTrigger(content))
    }
}
