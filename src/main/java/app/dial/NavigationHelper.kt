package app.dial

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.selrevan.mylibrary.ToastUtils

/**
 * The home tab's "no location" guide: opens the settings page where locating is turned on — the
 * app's own page while it lacks the location permission, else the device's location settings.
 * Back on the home tab the location is asked for again.
 */
object NavigationHelper {
    @JvmStatic
    fun open(activity: Activity) {
        val granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
        val intent = if (granted) Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        else Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showToast("请在系统设置中开启定位")
        }
    }
}
