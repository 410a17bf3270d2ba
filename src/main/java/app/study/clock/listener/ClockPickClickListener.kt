/*
 * Handles the image-source popup's buttons: take a photo, pick from the album, or cancel, and each
 * of the three dismisses the popup. The camera branch creates a target file and stores its path in
 * activity.cameraPath before launching the capture with request code 1. The album branch opens a
 * multi-select picker with the activity's PICK_IMG_REQUEST code; clicks on other ids do nothing.
 */
package app.study.clock.listener

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import app.util.FileUtils
import app.video.popup.SelectImagePopup
import com.talmedor.activity.study.clock.ClockActivity
import com.talmedor.app.student.R
import devin.com.picturepicker.helper.pick.PickOptions
import devin.com.picturepicker.helper.pick.PicturePicker

class ClockPickClickListener(
    val activity: ClockActivity,
    val popup: SelectImagePopup
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_takePicture -> {
                // The file name is the current time in milliseconds followed by .jpg.
                val file = FileUtils.createFile("", "${System.currentTimeMillis()}.jpg")
                activity.cameraPath = file.path
                Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    val uri: Uri
                    // From Android N a file uri may not be handed to another app, so a
                    // FileProvider content uri with a read grant is used; older versions pass the
                    // plain file uri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        uri = FileProvider.getUriForFile(
                            activity,
                            "com.talmedor.app.student.FileProvider",
                            file
                        )
                    } else {
                        uri = Uri.fromFile(file)
                    }
                    putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    activity.startActivityForResult(this, 1)
                    popup.popupWindow.dismiss()
                }
            }

            R.id.tv_select_album -> {
                val options = PickOptions.Builder()
                    .setMultiMode(true)
                    .setPickMaxCount(9 - activity.pictureItemList.size)
                    .setCanPreviewImg(true)
                    .setShowCamera(true)
                    .build()
                PicturePicker.getInstance().startPickPicture(activity, activity.PICK_IMG_REQUEST, options)
                popup.popupWindow.dismiss()
            }

            R.id.tv_cancle -> {
                popup.popupWindow.dismiss()
            }
        }
    }
}
