/*
 * Responds to the result of a permission request. If permission was granted, it opens an
 * ImageSelectPopup at the bottom of the activity's root view and wires PickMenuClickListener to
 * it. If permission was denied, it shows a toast.
 */
package app.homework.action

import android.view.Gravity
import app.ui.popup.ImageSelectPopup
import com.talmedor.homework.activity.AnswerUplodImageActivity
import com.selrevan.mylibrary.ToastUtils

/**
 * 权限请求结果
 */
class PermissionResultHandler(private val activity: AnswerUplodImageActivity) : Function1<Boolean, Unit> {

    override fun invoke(granted: Boolean) {
        //当用户同意权限请求时显示popWindow
        if (granted) {
            val dialog =
                ImageSelectPopup(activity.binding.root, activity)
            // The listener also gets the popup so that each menu branch can dismiss it.
            dialog.listener = PickMenuClickListener(activity, dialog)
            // Taps outside the popup, or the back key, can close the popup because it takes focus.
            dialog.popupWindow.isOutsideTouchable = true
            dialog.popupWindow.isFocusable = true
            dialog.popupWindow.showAtLocation(
                dialog.anchorView,
                Gravity.BOTTOM,
                0,
                0
            )
            dialog.popupWindow.update()
        } else {
            ToastUtils.showToast("您拒绝了权限请求，部分功能受限")
        }
    }
}
