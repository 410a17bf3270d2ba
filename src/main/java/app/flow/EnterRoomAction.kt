/*
 * Enters a live room from the confirmation response using the user model held by the owning
 * ConfirmCourseItemAction. It sets the SDK environment prefix from "privateDomain", then picks the
 * UI by "roomType". The interactive branch copies name, avatar, number and type into its own model
 * type, while the other branch passes the model directly.
 */
package app.flow

import com.alibaba.fastjson.JSONObject
import com.baijiayun.groupclassui.InteractiveClassUI
import com.baijiayun.live.ui.LiveSDKWithUI
import com.baijiayun.livecore.LiveSDK

class EnterRoomAction(
    private val container: ConfirmCourseItemAction,
    private val params: JSONObject
) : () -> Unit {

    override fun invoke() {
        LiveSDK.customEnvironmentPrefix = params.getString("privateDomain")
        // getIntValue gives 0 when "roomType" is absent, which routes to the LiveSDKWithUI branch.
        val type = params.getIntValue("roomType")
        // Room types 4 and 6 are opened in the interactive class UI
        if (type == 4 || type == 6) {
            // Each element!! throws a NullPointerException if no user model was set before this
            // runs.
            val model = InteractiveClassUI.LiveRoomUserModel(
                container.onResult.element!!.name,
                container.onResult.element!!.avatar,
                container.onResult.element!!.number,
                container.onResult.element!!.type
            )
            InteractiveClassUI.enterRoom(container.activity, params.getLong("roomId"), params.getString("sign"), model, InteractiveEnterErrorLogger)
        } else {
            val roomId = params.getLong("roomId")
            val user = container.onResult.element!!
            LiveSDKWithUI.enterRoom(container.activity, roomId, params.getString("sign"), user, LiveSDKEnterErrorLogger)
        }
    }
}
