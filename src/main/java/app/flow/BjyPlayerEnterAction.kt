/*
 * Opens a playback room from JSON parameters. It sets the player SDK's custom domain from
 * "privateDomain", fills a player config with the session user's id and name when a user is logged
 * in, then enters the room with "classid" and "token". Entry failures go to
 * PBRoomEnterErrorLogger.
 */
package app.flow

import com.alibaba.fastjson.JSONObject
import com.baijiayun.BJYPlayerSDK
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig
import com.baijiayun.videoplayer.ui.playback.PBRoomUI
import com.selrevan.mylibrary.BaseActivity
import app.session.UserSession

class BjyPlayerEnterAction(
    private val activity: BaseActivity
) : (JSONObject) -> Unit {

    override fun invoke(params: JSONObject) {
        // The domain is written to the SDK's static field before entering the room.
        BJYPlayerSDK.CUSTOM_DOMAIN = params.getString("privateDomain")
        val config = VideoPlayerConfig(true, true, true)
        UserSession.instance.user?.let { user ->
            config.userId = user.userId.toString()
            config.userName = user.studentName
        }
        PBRoomUI.enterPBRoom(activity, params.getString("classid"), params.getString("token"), "-1", PBRoomEnterErrorLogger)
    }
}
