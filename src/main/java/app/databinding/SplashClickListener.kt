/*
 * Handles the two buttons of the privacy dialog shown over the splash activity. Cancel dismisses
 * the popup and goes straight to MainActivity. Submit hands a permission request to
 * ToastUtils.postDelayed, dismisses the popup and stores false under "init". Both paths end by
 * finishing the splash activity.
 */
package app.databinding

import android.view.View
import com.selrevan.mylibrary.ToastUtils
import com.lib.core.util.CacheStore
import com.talmedor.SplashActivity
import com.talmedor.activity.MainActivity
import com.talmedor.app.student.R
import app.ui.privacy.PrivacyDialog

class SplashClickListener(private val activity: SplashActivity, private val dialog: PrivacyDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        when (v.id) {
            // Cancel skips the permission request and leaves the "init" preference untouched.
            R.id.tv_cancel -> {
                dialog.popupWindow.dismiss()
                activity.startActivity(MainActivity::class.java)
                activity.finish()
            }
            R.id.tv_submit -> {
                ToastUtils.postDelayed(1500) {
                    // Whatever the user grants, the callback opens MainActivity and finishes the
                    // splash activity; a denial only adds a toast first.
                    activity.checkAndRequestPermissions(
                        permissions = arrayOf(
                            "android.permission.READ_PHONE_STATE",
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"
                        ),
                        result = { isGranted ->
                            if (!isGranted) {
                                ToastUtils.showToast("您拒绝了权限请求，部分功能受限")
                            }
                            activity.startActivity(MainActivity::class.java)
                            activity.finish()
                        }
                    )
                }
                // These two lines run in this click call itself, whenever the block passed to
                // postDelayed runs.
                dialog.popupWindow.dismiss()
                CacheStore.prefs().edit().putBoolean("init", false).commit()
            }
        }
    }
}
