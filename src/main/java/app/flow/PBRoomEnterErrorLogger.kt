/*
 * Turns a failed playback room entry into a toast showing the reported message.
 */
package app.flow

import com.baijiayun.videoplayer.ui.playback.PBRoomUI
import com.selrevan.mylibrary.ToastUtils

object PBRoomEnterErrorLogger : PBRoomUI.OnEnterPBRoomFailedListener {

    override fun onEnterPBRoomFailed(message: String?) {
        ToastUtils.showToast(message)
    }
}
