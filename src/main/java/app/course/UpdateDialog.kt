/*
 * View model for the app-update screen. Its init reads an AppUpdater from the launching intent and
 * derives the version, size, description, type and dismiss-button labels; it throws if no updater
 * was passed. checkPermissionAndDownload asks for storage permission and starts a download. That
 * download's UpdateDownloadCallback writes progress back here and toggles downloading.
 * onConfirmClick both cancels a running download and acts as the dismiss button, and its effect
 * depends on importance.
 */
package app.course

import android.content.Intent
import android.net.Uri
import android.view.View
import com.selrevan.mylibrary.BaseActivity
import com.selrevan.mylibrary.PermissionsActivity
import com.talmedor.bean.AppUpdater
import java.text.DecimalFormat
import app.comment.net.DownloadClient
import app.dialog.ActivityNavigator
import app.dialog.BaseViewModel
import com.lib.core.util.CacheStore
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.BR

class UpdateDialog(activity: BaseActivity) : BaseViewModel(activity) {
    var updater: AppUpdater? = null
    val versionText: String
    val sizeText: String
    val description: String
    var typeText: String? = null
    var actionText: String? = null

    init {
        this.activity?.let {
            val extras = it.intent.extras
            if (extras != null) {
                updater = extras.getParcelable("updater")
            }
        }

        val f = updater!!
        versionText = "最新版本：" + f.versionName
        var size = f.size.toFloat()
        val format = DecimalFormat("##0.00")
        // Sizes above 1024 are treated as bytes and shown in megabytes, so 5242880 gives 5.00M; a
        // value of 1024 or less is printed unchanged with the M suffix.
        size = if (size > 1024) size / 1024f / 1024f else size
        sizeText = "新版本大小：" + format.format(size) + "M"
        description = f.des
        val importance: Int = updater!!.importance
        // An importance matching none of the three levels leaves typeText and actionText null.
        if (importance == AppUpdater.importance_enforced) {
            ActivityNavigator.lastCheckTime = 0
            typeText = "类型：重大更新"
            actionText = "退出"
        } else if (importance == AppUpdater.importance_warn) {
            typeText = "类型：重要更新"
            actionText = "以后再说"
        } else if (importance == AppUpdater.importance_infor) {
            typeText = "类型：建议更新"
            actionText = "忽略"
        }

    }

    var downloading = false

    var progress = 0

    fun updateDownloading(d: Boolean) {
        downloading = d
        notifyPropertyChanged(BR.showTip)
    }


    /**
     * While downloading, this cancels the call and clears the flag without leaving the page.
     * Otherwise an enforced update finishes every open activity, newest first, and any other level
     * records the version and closes only this page.
     */
    fun onConfirmClick(v: View?) {
        if (downloading) {
            downloadJob?.cancel()
            updateDownloading(false)
        } else {
            val importance: Int = updater!!.importance
            if (importance == AppUpdater.importance_enforced) {
                // 强制更新时关闭所有页面
                BaseActivity.activities.asReversed().forEach { it.finish() }
            } else {
                // A null view, as passed by UpdateDownloadCallback on success, skips storing the
                // version code; a real click stores it, or 40100 when that is null.
                if (v != null) {
                    (updater?.versionCode
                            ?: 40100).run {
                        CacheStore.prefs().edit().putInt("VERSION_CODE", this).commit()
                    }
                }
                activity!!.finish()
            }
        }
    }

    /**
     * Held so that a confirm click during a download can cancel it.
     */
    var downloadJob: okhttp3.Call? = null

    fun checkPermissionAndDownload() {
        (activity as PermissionsActivity).checkAndRequestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (it) {
                updateDownloading(true)
                // Both the target file and the download come from the updater URL; the callback
                // receives this view model.
                downloadJob = DownloadClient.download(updater!!.url, ActivityNavigator.getFile(updater!!.url, ""), UpdateDownloadCallback(this))
            } else {
                ToastUtils.showToast("写入存储权限被禁用")
            }
        }
    }

    companion object {
        /**
         * Fallback used when the in-app download or install cannot go on: it hands the update URL
         * to an external app through ACTION_VIEW.
         */
        fun openBrowserDownload(dialog: UpdateDialog) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(dialog.updater!!.url)
            dialog.activity!!.startActivity(intent)
        }
    }
}
