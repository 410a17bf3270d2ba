/*
 * Launch activity that first routes deep-link intents and otherwise shows the splash image.
 * onCreate matches the URI path against known routes, and a match sets isScheme, returns before
 * the layout is set and makes onPause finish the activity. Without a match it falls through to the
 * splash layout and initOnce, and onStart animates the image, then either shows the privacy dialog
 * on first run (the "init" preference still true) or opens MainActivity. Saved state is merged
 * into the intent extras and back, so values survive recreation.
 */
package com.talmedor

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.selrevan.mylibrary.PermissionsActivity
import com.talmedor.activity.CourseDetailActivity
import com.talmedor.activity.GuideActivity
import com.talmedor.activity.MainActivity
import com.talmedor.activity.home.RenewalsActivity
import com.talmedor.activity.home.SelectClassActivity
import com.talmedor.app.student.R
import com.talmedor.comment.activity.ListActivity
import com.talmedor.homework.activity.HomeworkActivity
import com.talmedor.homework.vm.HomeworkList
import app.databinding.SplashClickListener
import app.ui.privacy.PrivacyDialog
import app.base.RequestUtils
import app.specialoffer.OpenSpecialDetail
import com.lib.core.util.CacheStore
import com.selrevan.mylibrary.ToastUtils
import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity : PermissionsActivity() {
    private var isScheme = false

    companion object;

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Copies saved state into the intent before super.onCreate, so the code below reads
        // restored values from the intent extras.
        if (null != savedInstanceState) {
            intent.putExtras(savedInstanceState)
        }
        super.onCreate(savedInstanceState)

        val uri: Uri? = intent.data
        var scheme: String? = null
        if (uri != null) {
            // Despite its name, scheme holds the URI path, which decides the route below.
            scheme = uri.path
        }
        if (intent.scheme != null) {
            var flag = false
            // An intent with a scheme but a blank path is treated like a plain launch.
            if (scheme == null || scheme.isBlank()) {
                if (CacheStore.prefs().getBoolean("init", true)) {
                    startActivity(GuideActivity::class.java)
                }
            } else {
                val path = uri!!.path
                val set = uri.queryParameterNames
                if ("/course/detail" == path) {
                    // Routes with required query parameters only count as handled when every named
                    // parameter is present; otherwise flag stays false.
                    if (set.containsAll(mutableListOf("classCode", "schoolCode", "source"))) {
                        val classCode = uri.getQueryParameter("classCode")
                        val schoolCode = uri.getQueryParameter("schoolCode")
                        val source = uri.getQueryParameter("source")
                        CourseDetailActivity.queryAndStart(
                                this@SplashActivity,
                                classCode,
                                schoolCode,
                                source.toInt()
                        )
                        flag = true
                    }
                } else if ("/class/list" == path) {
                    SelectClassActivity.startForCurrentCity(this@SplashActivity)
                    flag = true
                } else if ("/class/renewals" == path) {
                    startActivity(RenewalsActivity::class.java)
                    flag = true
                } else if ("/hws/hw-answer/homework-detail" == path) {
                    if (set.containsAll(mutableListOf("csItemCode"))) {
                        val csItemCode = uri.getQueryParameter("csItemCode")
                        HomeworkActivity.openHomeworkDetail(this@SplashActivity, csItemCode)
                        flag = true
                    }
                } else if ("/hws/hw-answer/unanswered-homework" == path) {
                    ListActivity.start(this@SplashActivity, HomeworkList::class.java)
                    flag = true
                } else if ("/special/detail" == path) {
                    if (set.containsAll(mutableListOf("orderId"))) {
                        val orderId = uri.getQueryParameter("orderId")
                        RequestUtils.getSpecialOfferDetail(this, orderId!!,
                                OpenSpecialDetail(this)
                        )
                        flag = true
                    }
                }
                if (flag) {
                    isScheme = true
                    // Returning early skips setContentView and initOnce; initOnce then runs from
                    // the lifecycle callback when the next activity is created.
                    return
                } else {
                    // An unknown path shows a toast, then continues with the normal splash flow.
                    ToastUtils.showToast("页面不存在！")
                    if (CacheStore.prefs().getBoolean("init", true)) {
                        startActivity(GuideActivity::class.java)
                    }
                }
            }
        } else {
            if (CacheStore.prefs().getBoolean("init", true)) {
                startActivity(GuideActivity::class.java)
            }
        }

        setContentView(R.layout.activity_splash)
        // Deferred SDK setup runs here, once the launch has been decided to be a normal splash.
        MyApplicationLike.initOnce()
    }

    override fun onPause() {
        super.onPause()
        // A deep-link launch leaves this activity as soon as the target screen covers it.
        if (isScheme) {
            finish()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val bundle = intent.extras
        // Puts the intent extras back into the restored bundle, mirroring the merge done in
        // onCreate.
        if (bundle != null) savedInstanceState.putAll(bundle)
    }

    override fun onStart() {
        super.onStart()
        if (!isScheme) {
            val requestManager = Glide.with(this)
            val request = requestManager.load("file:///android_asset/splash.png")
            request.transition(GenericTransitionOptions.with(R.anim.splash)).into(iv)
            // The first run waits 1000 ms after the image starts loading, then shows a focusable
            // privacy dialog that does not close on an outside touch.
            if (CacheStore.prefs().getBoolean("init", true)) {
                ToastUtils.postDelayed(1000, Runnable {
                    val dialog = PrivacyDialog(iv, this, 1)
                    dialog.popupWindow.isOutsideTouchable = false
                    dialog.popupWindow.isFocusable = true
                    dialog.popupWindow.showAtLocation(dialog.rootView, Gravity.CENTER, 0, 0)
                    dialog.popupWindow.update()
                    dialog.clickListener = SplashClickListener(this, dialog)
                })
            } else {
                // Returning users skip the dialog and go straight to MainActivity, and the splash
                // is finished so back does not return to it.
                MainActivity.start(this@SplashActivity, 0)
                finish()
            }
        }
    }
}
