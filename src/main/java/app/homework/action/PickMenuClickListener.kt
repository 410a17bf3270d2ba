/*
 * Handles taps on the image-selection popup menu. The album item opens PicturePicker in
 * multi-select mode with request code 4. The camera item starts the system capture intent with
 * request code 1, and the photo is written to a timestamped temp file whose path is kept in
 * activity.cameraPath. Each branch closes the popup after it starts the picker or camera, and
 * cancel only closes it.
 */
package app.homework.action

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import com.talmedor.app.student.R
import app.ui.popup.ImageSelectPopup
import com.talmedor.homework.activity.AnswerUplodImageActivity
import devin.com.picturepicker.helper.pick.PickOptions
import devin.com.picturepicker.helper.pick.PicturePicker
import com.selrevan.mylibrary.ToastUtils

/**
 * 选择图片的点击监听
 */
class PickMenuClickListener(private val activity: AnswerUplodImageActivity, private val dialog: ImageSelectPopup) : View.OnClickListener {

    override fun onClick(view: View) {

        when (view.id) {
            R.id.tv_select_album -> {
                // Empty strings are removed before counting, so only real image paths count toward
                // the limit. A null view model counts as zero images.
                val list = ((activity.binding.mViewModel?.imagePaths
                    ?: mutableListOf())).filter {
                    it != ""
                }
                val size = list.size

                // The pick limit is 6 minus the images already chosen. For example, 2 existing
                // paths allow 4 more, and an empty list allows 6.
                val options = PickOptions.Builder()
                    .setMultiMode(true)
                    .setPickMaxCount(6 - size)
                    .setCanPreviewImg(true)
                    .setShowCamera(true)
                    .build()
                // 4 为相册选择的请求码
                PicturePicker.getInstance().startPickPicture(activity, 4, options)
                dialog.popupWindow.dismiss()
            }
            R.id.tv_takePicture -> {
                var intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                var uri: Uri?
                val imagePath = AnswerUplodImageActivity.getTempFile(
                    activity,
                    "${System.currentTimeMillis()}.jpg"
                )
                // The camera returns its output through the file named in EXTRA_OUTPUT, so the
                // target path is stored on the activity before the launch.
                activity.cameraPath = imagePath.path
                // 判断SDK版本是不是7.0以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 授予读取uri的权限
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val packageName =ToastUtils.getPackageInfo().packageName
                    uri = FileProvider.getUriForFile(
                        activity,
                        packageName + ".FileProvider",
                        imagePath
                    ) /*路径uri*/
                } else {
                    // Below API 24, a plain file URI is passed directly to the camera.
                    uri = Uri.fromFile(imagePath) /*路径uri*/
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                // 1 为拍照的请求码
                activity.startActivityForResult(intent, 1)
                dialog.popupWindow.dismiss()
            }
            R.id.tv_cancle -> dialog.popupWindow.dismiss()
        }
    }
}
