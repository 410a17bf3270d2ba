/*
 * Reacts to an update record: error or no-update importance only shows an optional toast, while
 * any other importance may open the updater screen with the record as the "updater" extra.
 */
package app.flow

import android.content.Intent
import com.lib.core.util.CacheStore
import com.selrevan.mylibrary.ToastUtils
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.AppUpdaterActivity
import com.talmedor.bean.AppUpdater

/**
 * 检测升级
 */
class AppUpdateChecker(
    private val activity: BaseActivity,
    private val showToast: Boolean
) : (AppUpdater) -> Unit {

    override fun invoke(updater: AppUpdater) {
        // 40100 为当前版本号
        if (40100 < updater.versionCode || updater.importance == AppUpdater.importance_error || updater.importance == AppUpdater.importance_no) {
            // Reached only when versionCode is above 40100 or importance is error or no; for
            // example, versionCode 40100 with any other importance does nothing.
            when (updater.importance) {
                AppUpdater.importance_error -> {
                    // showToast gates only the two feedback toasts; whether the updater screen
                    // opens does not depend on it.
                    if (showToast) {
                        ToastUtils.showToast("服务器繁忙！")
                    }
                }
                AppUpdater.importance_no -> {
                    if (showToast) {
                        ToastUtils.showToast("您的版本已经是最新版本")
                    }
                }
                else -> {
                    // Informational updates open the screen only while the VERSION_CODE preference
                    // (default 0) differs from versionCode; every other importance opens it.
                    if (updater.importance != AppUpdater.importance_infor || CacheStore.prefs().getInt("VERSION_CODE", 0) != updater.versionCode) {
                        val intent = Intent(activity, AppUpdaterActivity::class.java)
                        // The record goes into the intent as an object extra, so AppUpdater must
                        // be Serializable or Parcelable.
                        intent.putExtra("updater", updater)
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }

}
