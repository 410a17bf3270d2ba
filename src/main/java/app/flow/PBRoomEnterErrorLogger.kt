package app.flow

import com.baijiayun.videoplayer.ui.playback.PBRoomUI
import common.widget.tip.message.MessageTip

object PBRoomEnterErrorLogger : PBRoomUI.OnEnterPBRoomFailedListener {

    override fun onEnterPBRoomFailed(message: String?) {
        MessageTip.show(message)
    }
}
