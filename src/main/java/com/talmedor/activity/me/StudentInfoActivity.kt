/*
 * Handles a student profile screen whose view model reacts to two kinds of activity result. A
 * result from EditTextActivity updates the address. A picked image (request 1) is sent to the
 * system crop activity (request 2) with a new output file under the PXJY folder of external
 * storage. The crop result is shown as the avatar, compressed and uploaded. The output uri is kept
 * in saved state, so a screen recreated while cropping still knows where the crop was written.
 */
package com.talmedor.activity.me

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.dialog.ActivityNavigator
import app.net.request.RequestBuilder
import app.ui.binding.ProfileBinding2
import app.specialoffer.UpdateLogoUrl
import app.coupon.choose.StudentInfoViewModel
import com.selrevan.mylibrary.PermissionsActivity
import com.talmedor.activity.EditTextActivity
import com.talmedor.app.student.R
import app.util.AppUtils
import com.selrevan.mylibrary.ToastUtils
import java.io.File
import java.util.Locale
import com.talmedor.app.student.BR

class StudentInfoActivity : PermissionsActivity() {
    /**
     * Lowercased manufacturer name, used only to spot Samsung devices when building the crop
     * output uri.
     */
    private val MARK = Build.MANUFACTURER.lowercase(Locale.getDefault())
    /**
     * Output uri for the crop step, set in request 1 and read back in request 2.
     */
    private var uri: Uri? = null
    private lateinit var binding : ProfileBinding2

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) run<Unit> {
            // The request code for the edit screen comes from ActivityNavigator rather than a
            // literal, and the edited text arrives in the "content" extra.
            if (requestCode == ActivityNavigator.getRequestCode(EditTextActivity::class.java)) {
                val nick = data?.getStringExtra("content")?:""
                binding.model?.apply {
                    address = nick
                    notifyPropertyChanged(BR.address)
                }
            } else if (requestCode == 1) {
                // This local uri is the picked image and shadows the field, which holds the crop
                // output.
                val uri : Uri? = data?.data
                if (uri == null) {
                    ToastUtils.showToast("生成头像失败")
                } else {
                    // A timestamp name gives each crop its own file, for example
                    // 1700000000000.jpg.
                    val file = File(Environment.getExternalStorageDirectory().path + "/PXJY/" + System.currentTimeMillis() + ".jpg")
                    file.parentFile.mkdirs()
                    // Only Samsung devices on Android N and later get a FileProvider uri; every
                    // other device gets a plain file uri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && MARK.contains("samsung")) {
                        this.uri = FileProvider.getUriForFile(this, "com.talmedor.app.student.FileProvider", file)
                    } else {
                        this.uri = Uri.fromFile(file)
                    }
                    if (this.uri == null) {
                        ToastUtils.showToast("获取存储失败")
                    } else {
                        //跳系统的sdk去处理裁剪
                        val intent = Intent("com.android.camera.action.CROP").apply {
                            // Inside apply this is still the picked image from the local val; the
                            // crop output goes through EXTRA_OUTPUT below.
                            setDataAndType(uri, "image/*")
                            putExtra("crop", true)
                            putExtra("aspectX", 1)
                            putExtra("aspectY", 1)
                            putExtra("outputX", 250)
                            putExtra("outputY", 250)
                            putExtra("scale", true)
                            putExtra("return-data", false)
                            putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
                            putExtra("noFaceDetection", true)
                            putExtra(MediaStore.EXTRA_OUTPUT, this@StudentInfoActivity.uri)
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        //先检查是否支持
                        val list = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
                        // The crop starts only if some installed activity can handle the intent.
                        if (list.size > 0) {
                            //裁剪
                            startActivityForResult(intent, 2)
                        } else {
                            ToastUtils.showToast("系统不支持剪裁图片")
                        }
                    }
                }
            } else if (requestCode == 2) {
                // uri is the field here, restored from saved state if the screen was recreated
                // during cropping.
                if (uri == null) {
                    ToastUtils.showToast("内存不足！")
                } else {
                    // A content uri is turned back into a file path by appending its last segment
                    // to the PXJY folder, for example a segment 1700.jpg gives
                    // <storage>/PXJY/1700.jpg; a file uri gives its path directly.
                    val path = if (uri!!.scheme == "content") Environment.getExternalStorageDirectory().path + "/PXJY/" + uri!!.lastPathSegment else uri!!.path
                    binding.model?.apply {
                        logoUrl = path
                        notifyPropertyChanged(BR.header)
                    }
                    // The upload only runs when compress hands back a non-empty string, which is
                    // sent as logoUrl.
                    AppUtils.compress(this, path!!) {
                        if(!it.isNullOrEmpty()) {
                            val request = RequestBuilder("/px-uci/user/editLogo")
                            request.join(this)
                            request.body = null
                            request.setParams(hashMapOf("logoUrl" to it))
                            request.execute(UpdateLogoUrl(it))
                        }
                    }
                }

            }
        }
    }

    override fun onBackPressed() {
        // The default back handling runs only when there is no model or onBackClick yields null.
        binding.model?.onBackClick(null)?:super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // As in other screens, a saved bundle wins and intent extras are read only when there is
        // none.
        savedInstanceState?.let {
            uri = it.getParcelable("uri")
        }?:intent.extras?.let {
            uri = it.getParcelable("uri")
        }

        super.onCreate(savedInstanceState)
        binding = AppUtils.bindContentView(this, R.layout.activity_studentinfo)
        binding.setModel(StudentInfoViewModel(this))

    }

    /**
     * Keeps the crop output uri for the request 2 result if the activity is destroyed while the
     * crop screen is open.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("uri", uri);
        super.onSaveInstanceState(outState)
    }

    companion object

}
