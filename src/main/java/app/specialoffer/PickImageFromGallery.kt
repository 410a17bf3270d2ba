/*
 * Callback run with the outcome of a permission request. When permission is granted, it opens the
 * system image picker for a result; otherwise it shows a failure toast.
 */
package app.specialoffer

import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import com.talmedor.activity.me.StudentInfoActivity
import com.selrevan.mylibrary.ToastUtils

class PickImageFromGallery(private val activity: StudentInfoActivity): (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            try {
                val intent = Intent(Intent.ACTION_PICK, null)
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                // The intent is resolved first, so startActivityForResult is only called when some
                // installed app can handle the pick. If none can, a toast is shown instead.
                val list = activity.packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
                if (list.size > 0) {
                    // Request code 1 comes back to the activity's result handler along with the
                    // picked image.
                    activity.startActivityForResult(intent, 1)
                } else {
                    ToastUtils.showToast("未在手机中找到图库，无法修改头像！")
                }
            } catch (e: Exception) {
                // the gallery could not be opened; nothing else to do
            }
        } else {
            ToastUtils.showToast("获取权限失败！")
        }
    }
}
