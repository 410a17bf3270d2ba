/*
 * Reports a failed live room entry by showing the SDK's message in a toast.
 */
package app.flow

import com.baijiayun.live.ui.LiveSDKWithUI
import com.selrevan.mylibrary.ToastUtils

object LiveSDKEnterErrorLogger : LiveSDKWithUI.LiveSDKEnterRoomListener {

    override fun onError(message: String?) {
        ToastUtils.showToast(message)
    }
}
