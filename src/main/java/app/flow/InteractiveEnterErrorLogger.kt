/*
 * Shows the interactive classroom's entry error message as a toast.
 */
package app.flow

import com.baijiayun.groupclassui.InteractiveClassUI
import com.selrevan.mylibrary.ToastUtils

object InteractiveEnterErrorLogger : InteractiveClassUI.InteractiveClassEnterRoomListener {

    override fun onError(message: String?) {
        ToastUtils.showToast(message)
    }
}
