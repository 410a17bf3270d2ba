/*
 * Sets up the whole app from a Tinker ApplicationLike: onBaseContextAttached installs MultiDex and
 * Tinker patching, and onCreate reads the channel data written into the installed APK, starts
 * analytics, configures the SDK helpers, dialog style and HTTP client, and registers activity
 * callbacks. The companion holds process-wide state: the init flag that gates the deferred SDK
 * setup in initOnce, and a count of started activities. initOnce runs either from SplashActivity
 * or from the lifecycle callback when any other activity is created while the flag is still set.
 */
package com.talmedor

import android.annotation.TargetApi
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import androidx.multidex.MultiDex
import com.baijiayun.BJYPlayerSDK
import com.baijiayun.livecore.utils.LPLogger
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.user.LoginActivity
import com.talmedor.app.student.R
import com.tencent.tinker.entry.DefaultApplicationLike
import com.tencent.tinker.lib.listener.DefaultPatchListener
import com.tencent.tinker.lib.patch.UpgradePatch
import com.tencent.tinker.lib.reporter.DefaultLoadReporter
import com.tencent.tinker.lib.reporter.DefaultPatchReporter
import com.tencent.tinker.lib.tinker.TinkerInstaller
import com.tencent.tinker.lib.util.UpgradePatchRetry
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import app.common.DefaultTheme
import app.comment.net.HttpCacheRequest
import app.session.UserSession
import app.dialog.ActivityNavigator
import app.dialog.SdkInitializer
import app.dialog.util.SdkConfig
import app.dialog.alert.AlertDialogViewModel
import app.net.request.HttpInterceptor
import app.net.request.HttpManager
import com.lib.core.util.MessageUtils
import com.meituan.android.walle.ChannelInfo
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject
import com.selrevan.mylibrary.ToastUtils

class MyApplicationLike(
        application: Application,
        tinkerFlags: Int,
        tinkerLoadVerifyFlag: Boolean,
        applyStartTime: Long,
        applyResultTime: Long,
        tinkerResultIntent: Intent
) : DefaultApplicationLike(application, tinkerFlags, tinkerLoadVerifyFlag, applyStartTime, applyResultTime, tinkerResultIntent) {

    companion object {

        @Volatile
        @JvmField
        var init: Boolean = true

        /**
         * Started-minus-stopped activity count, used to detect that no activity is visible any
         * more.
         */
        @JvmField
        var activityActiveCount = 0

        /**
         * Clears the flag before doing the work, so later calls skip the body once one call has
         * entered it.
         */
        fun initOnce() {
            if (init) {
                init = false
                initUmeng()
                BJYPlayerSDK.Builder(ToastUtils.getContext() as Application).setDevelopMode(false)
                        .build()
                LPLogger.enable = false
            }
        }

        fun initUmeng() {
            //初始化友盟
            UMConfigure.init(ToastUtils.getContext(), "", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "")
            PlatformConfig.setWeixin("", "")
            PlatformConfig.setQQZone("", "")
        }
    }

    private fun initActivityLifecycle() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity?) {}
            override fun onActivityResumed(activity: Activity?) {}
            override fun onActivityStarted(activity: Activity?) {
                ++activityActiveCount
            }

            override fun onActivityDestroyed(activity: Activity?) {}
            override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {}
            override fun onActivityStopped(activity: Activity?) {
                // Reaching zero (or below) means the last visible activity was stopped, so
                // lastCheckTime is reset to 0L.
                if (--activityActiveCount <= 0) {
                    ActivityNavigator.lastCheckTime = 0L
                }
            }

            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
                // SplashActivity is excluded because it calls initOnce itself after it has decided
                // how to handle its launch intent.
                if (init && activity !is SplashActivity) {
                    initOnce()
                }
            }
        })
    }

    fun registerActivityLifecycleCallbacks(callback: Application.ActivityLifecycleCallbacks) {
        application.registerActivityLifecycleCallbacks(callback)
    }

    /**
     * The base client gets a 60-second read timeout and a dispatcher allowing at most 2 concurrent
     * requests per host.
     */
    private fun initHttp() {
        //初始化网络库
        HttpCacheRequest.baseUrl = SdkConfig.serverUrl(application)
        val builder = OkHttpClient.Builder().also { builder ->
            builder.readTimeout(60, TimeUnit.SECONDS)
            builder.dispatcher(Dispatcher().apply { maxRequestsPerHost = 2 })
        }
        HttpManager.getInstance().apply {
            // Inside apply, this is the HttpManager instance, which is handed to HttpInterceptor;
            // newBuilder keeps the timeout and dispatcher settings.
            client = builder.build().newBuilder().also { it.addInterceptor(HttpInterceptor(this)) }.build()
            interceptor = RetryInterceptor()
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    override fun onBaseContextAttached(base: Context) {
        super.onBaseContextAttached(base)
        // MultiDex has to be installed before Tinker or any other code touches classes outside the
        // primary dex.
        MultiDex.install(base)
        UpgradePatchRetry.getInstance(application).setRetryEnable(true)
        // Installs Tinker with the default reporters and listener, delivering patch results to
        // TinkerResultService and enabling patch retries.
        TinkerInstaller.install(
                this,
                DefaultLoadReporter(application),
                DefaultPatchReporter(application),
                DefaultPatchListener(application),
                TinkerResultService::class.java,
                UpgradePatch()
        )
    }

    override fun onCreate() {
        super.onCreate()
        // All remaining setup runs only when ToastUtils.init returns true.
        if (ToastUtils.init(application, DefaultTheme)) {
            // read the channel block written into the installed apk
            val context: Context = application
            var sourceDir: String?
            try {
                // Any failure while reading applicationInfo leaves sourceDir null, which skips the
                // channel lookup.
                val applicationInfo: ApplicationInfo? = context.applicationInfo
                sourceDir = applicationInfo?.sourceDir
            } catch (e: Throwable) {
                sourceDir = null
            }
            var channelInfo: ChannelInfo? = null
            if (!TextUtils.isEmpty(sourceDir)) {
                val file = File(sourceDir)
                var map: HashMap<String, String>? = null
                try {
                    // readChannel returns the raw JSON text or null; each key is copied into the
                    // map as a string.
                    val raw = ToastUtils.readChannel(file)
                    if (raw != null) {
                        val json = JSONObject(raw)
                        val keys = json.keys()
                        map = HashMap()
                        while (keys.hasNext()) {
                            val key = keys.next().toString()
                            map[key] = json.getString(key)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // Malformed JSON discards the map, so no ChannelInfo is built and analytics is
                    // not started.
                    map = null
                }
                if (map != null) {
                    val channel = map["channel"]
                    map.remove("channel")
                    // The channel key is removed and the rest become extras, e.g.
                    // {"channel":"store","a":"1"} gives channel "store" with extras {a=1}; a
                    // missing key gives a null channel.
                    channelInfo = ChannelInfo(channel, map)
                }
            }
            //开启友盟统计s
            channelInfo?.let { info ->
                MobclickAgent.startWithConfigure(MobclickAgent.UMAnalyticsConfig(application, "", info.channel, MobclickAgent.EScenarioType.E_UM_NORMAL))
            }
            SdkInitializer.apply {
                init(application, SdkConfig.serverUrl(application) + "/api/android/error")
                BaseActivity.translucentStatusTheme = true
                BaseActivity.statusFontDark = true
                MessageUtils.enabled = false
                HttpManager.debugMode = false
                // Whenever this callback fires, the stored token and user are cleared before
                // LoginActivity opens with the initiative flag.
                setHeaderKeyAndLogin("Authorization") { initiative ->
                    UserSession.instance.apply {
                        token = null
                        user = null
                    }
                    LoginActivity.start(application, initiative)
                }
            }
            AlertDialogViewModel.defaultTextColor = -0x1 //自定义弹框风格
            AlertDialogViewModel.defaultBackgroundColor = -0x1000000
            AlertDialogViewModel.layoutId = R.layout.dialog_my_alert
            // The two gravity flags are combined with a bitwise or.
            AlertDialogViewModel.defaultGravity = Gravity.TOP or Gravity.RIGHT
            initHttp()
            // Callbacks are registered last, after HTTP is ready, so they only count activities
            // that start from this point on.
            initActivityLifecycle()
        }
    }
}
