package app.flow

import com.baijiayun.live.ui.LiveSDKWithUI
import common.widget.tip.message.MessageTip

object LiveSDKEnterErrorLogger : LiveSDKWithUI.LiveSDKEnterRoomListener {

    override fun onError(message: String?) {
        MessageTip.show(message)
    }
}
