/*
 * Dismisses the recording popup's window on any click of the view it is attached to.
 */
package app.study.clock.listener

import android.view.View
import app.video.popup.RecordVideoPopup

class DialogDismissListener(
    val popup: RecordVideoPopup
) : View.OnClickListener {

    override fun onClick(v: View?) {
        popup.popupWindow.dismiss()
    }
}
