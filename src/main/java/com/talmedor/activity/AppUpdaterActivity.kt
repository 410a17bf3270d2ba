/*
 * Shows an update prompt for an AppUpdater, which is read from saved state or from the launching
 * intent. On Android 8.0 it uses reflection to clear a fixed screen orientation when the window is
 * translucent or floating, and this must happen before super.onCreate. If there is no updater, it
 * finishes every tracked activity. Otherwise it binds an UpdateDialog to the layout, and back
 * presses go to that dialog's confirm action.
 */
package com.talmedor.activity

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import app.ui.binding.AbstractMessageBinding
import app.course.UpdateDialog
import com.selrevan.mylibrary.BaseActivity
import com.selrevan.mylibrary.PermissionsActivity
import com.talmedor.app.student.R
import com.talmedor.bean.AppUpdater
import app.util.AppUtils

class AppUpdaterActivity : PermissionsActivity() {

    override fun onBackPressed() {
        // super is not called, so pressing back acts as a click on the dialog's confirm action
        // instead of closing the activity.
        binding.message?.onConfirmClick(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("updater", updater)
        super.onSaveInstanceState(outState)
    }

    var updater: AppUpdater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state takes priority. A non-null bundle makes let return non-null, so the intent
        // extras are read only on first creation.
        savedInstanceState?.let {
            updater = it.getParcelable("updater")
        } ?: intent.extras?.let {
            updater = it.getParcelable("updater")
        }
        // On Android 8.0, super.onCreate throws if a translucent or floating activity requests a
        // fixed orientation, so that check is avoided here.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {//android 8.0 透明或浮动的Activity取消固定方向
            var isTranslucentOrFloating = false
            var ta: TypedArray? = null
            try {
                val styleableRes = Class.forName("com.android.internal.R\$styleable")
                    .getField("Window").get(null)
                ta = obtainStyledAttributes(styleableRes as IntArray)
                val m = ActivityInfo::class.java.getMethod(
                    "isTranslucentOrFloating",
                    TypedArray::class.java
                )
                m.isAccessible = true
                // isTranslucentOrFloating is static, so it is invoked with a null receiver. Any
                // reflection failure leaves the flag false and the orientation unchanged.
                isTranslucentOrFloating = m.invoke(null, ta) as Boolean
                m.isAccessible = false
            } catch (e: Exception) {

            } finally {
                ta?.recycle()
            }
            if (isTranslucentOrFloating) {
                try {
                    val field = Activity::class.java.getDeclaredField("mActivityInfo")
                    field.isAccessible = true
                    val o = field[this] as ActivityInfo
                    // This changes the activity's own ActivityInfo, so the orientation check in
                    // super.onCreate sees UNSPECIFIED.
                    o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    //noinspection ConstantConditions
                    field.isAccessible = false
                } catch (e: Exception) {
                    //do nothing
                }
            }
        }
        super.onCreate(savedInstanceState)
        if (updater == null) {
            // Every activity in BaseActivity.activities is finished, newest first.
            BaseActivity.activities.asReversed().forEach {
                it.finish()
            }
            // Returning here skips the binding, so the lateinit binding stays uninitialized on
            // this path.
            return
        }
        binding =
            AppUtils.bindContentView(this, R.layout.activity_app_updater) as AbstractMessageBinding
        binding.setMessage(UpdateDialog(this))
    }

    lateinit var binding: AbstractMessageBinding

    companion object {

    }
}
