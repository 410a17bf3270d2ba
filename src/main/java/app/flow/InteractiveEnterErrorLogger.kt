package app.flow

import com.baijiayun.groupclassui.InteractiveClassUI
import common.widget.tip.message.MessageTip

object InteractiveEnterErrorLogger : InteractiveClassUI.InteractiveClassEnterRoomListener {

    override fun onError(message: String?) {
        MessageTip.show(message)
    }
}
