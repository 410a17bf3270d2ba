/*
 * Download listener for the in-app update started by UpdateDialog. It pushes rising percentages to
 * the dialog and counts failures, switching to a browser download once they pass two. On success
 * it checks that the downloaded APK is valid and belongs to this app, then launches the system
 * installer with a URI suited to the SDK level. Any check that fails deletes the file and falls
 * back to the browser.
 */
package app.course

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import app.util.LogUploader
import app.net.request.DownloadCallback
import com.selrevan.mylibrary.ToastUtils
import java.io.File
import com.talmedor.app.student.BR

internal class UpdateDownloadCallback(val dialog: UpdateDialog) : DownloadCallback() {
    var failCount = 0

    override fun onDownloadProgress(progress: Long, total: Long) {
        // For example, 512 of 2048 bytes gives 25.
        val percent = (progress * 100 / total).toInt()
        // Only increases are published, so repeated or smaller values cause no rebind.
        if (percent > dialog.progress) {
            dialog.progress = percent
            dialog.notifyPropertyChanged(BR.progress)
        }
    }

    override fun onDownloadFailed(code: Int, throwable: Throwable?) {
        // The count is kept on this callback instance; once it exceeds 2, the browser download
        // replaces the retry prompt.
        if (++failCount > 2) {
            ToastUtils.showToast("网络异常，使用浏览器重新下载！")
            UpdateDialog.openBrowserDownload(dialog)
        } else {
            ToastUtils.showToast("下载失败，请重试！")
        }
        dialog.updateDownloading(false)
    }

    override fun onDownloadSuccess(file: File) {
        dialog.apply {
            progress = 100
            notifyPropertyChanged(BR.progress)
            // Runs while downloading is still true, so it cancels the finished call and clears the
            // flag instead of closing the page; the null view also skips storing the version code.
            onConfirmClick(null)
            val pm = activity!!.packageManager
            val info = pm.getPackageArchiveInfo(file.path, PackageManager.GET_ACTIVITIES)

            // 安装包无效或包名与当前应用不一致时改用浏览器下载
            if (info == null || TextUtils.isEmpty(info.versionName) || info.applicationInfo == null ||
                    activity!!.packageName != info.applicationInfo?.packageName) {
                file.delete()
                ToastUtils.showToast("网络节点异常，使用浏览器重新下载！")
                UpdateDialog.openBrowserDownload(dialog)
                return
            }

            val uri: Uri
            // API 24 and later get a content URI from the FileProvider; older versions use a plain
            // file URI.
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    uri = FileProvider.getUriForFile(activity!!, "com.talmedor.app.student.FileProvider", file)
                } catch (e: Exception) {
                    LogUploader.appendLog(Build.MANUFACTURER +" "+Build.VERSION.SDK_INT+ " 更新不兼容:" + e.message)
                    LogUploader.uploadLog()
                    ToastUtils.showToast("解析错误，使用浏览器重新下载！")
                    file.delete()
                    UpdateDialog.openBrowserDownload(dialog)
                    return
                }
            } else {
                uri = Uri.fromFile(file)
            }

            // Read permission lets the installer open the content URI; NEW_TASK is set for the
            // launch.
            val intent = Intent(Intent.ACTION_VIEW).setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            activity!!.startActivity(intent)
        }
    }
}
