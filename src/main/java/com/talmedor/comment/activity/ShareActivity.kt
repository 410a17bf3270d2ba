/*
 * Presents a share panel for a ShareBean through the Share view model. The bean comes from the
 * intent or from saved state and is saved back; without it the activity finishes. Results from any
 * activity started for result are forwarded to UMShareAPI, and then this screen finishes. On API
 * level 26 only, before super.onCreate, it checks by reflection whether the window theme is
 * translucent or floating. If so, it resets the activity's requested orientation to unspecified,
 * since that platform release rejects a fixed orientation for such activities.
 */
package com.talmedor.comment.activity

import android.app.Activity
import android.content.Intent
import android.content.res.TypedArray
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.talmedor.app.student.R
import app.share.databinding.ShareBinding
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.comment.bean.ShareBean
import com.talmedor.comment.vm.Share
import com.selrevan.mylibrary.ToastUtils

/*****************************************************************************
 * ShareActivity
 */
class ShareActivity : BaseActivity() {

    var shareBeans: ShareBean? = null
    lateinit var binding: ShareBinding
    lateinit var share: Share

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded before finish so the share SDK still sees its callback.
        com.umeng.socialize.UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        // Finishes for every requestCode and resultCode, including cancellations.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (null != savedInstanceState) {
            shareBeans = savedInstanceState.getSerializable("shareBeans") as ShareBean?
        } else {
            intent.extras?.apply {
                shareBeans = getSerializable("shareBeans") as ShareBean?
            }
        }
        // The workaround runs only on exactly API 26; other versions go straight to
        // super.onCreate.
        if (android.os.Build.VERSION.SDK_INT == 26) {
            var couldTransluent = false
            var array: TypedArray? = null
            try {
                val styleableClass = Class.forName("com.android.internal.R\$styleable")
                // Reads the platform's internal Window styleable array; any reflection failure
                // leaves couldTransluent false and skips the orientation change.
                val windowStyleable = styleableClass.getField("Window").get(null) as IntArray
                array = this.obtainStyledAttributes(windowStyleable)
                val isTranslucentOrFloating = android.content.pm.ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                isTranslucentOrFloating.isAccessible = true
                // The hidden method is static, so it is invoked with a null receiver.
                couldTransluent = isTranslucentOrFloating.invoke(null, array) as Boolean
                isTranslucentOrFloating.isAccessible = false
            } catch (e: Exception) {
            } finally {
                // Recycling happens in finally, so the TypedArray is released even when reflection
                // throws.
                array?.recycle()
            }

            if (couldTransluent) {
                try {
                    val activityField = Activity::class.java.getDeclaredField("mActivityInfo")
                    activityField.isAccessible = true
                    val activityInfo = activityField.get(this) as android.content.pm.ActivityInfo
                    // This changes the private mActivityInfo before super.onCreate runs, so the
                    // fixed orientation is gone by the time the base class sets up the window.
                    activityInfo.screenOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    activityField.isAccessible = false
                } catch (e: Exception) {
                }

            }
        }
        super.onCreate(savedInstanceState)
        if (shareBeans == null) {
            finish()
            return
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share)
        // shareBeans is non-null here because of the check above.
        share = Share(this, shareBeans!!)
        binding.setViewModel(share)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("shareBeans", shareBeans)
        super.onSaveInstanceState(outState)
    }

    companion object {
        fun start(activity: Activity, shareBeans: ShareBean) {
            Intent(activity, ShareActivity::class.java).apply {
                // The bean is read back with getSerializable and cast to ShareBean.
                putExtra("shareBeans", shareBeans)
            }.let {
                activity.startActivity(it)
            }
        }
    }
}
