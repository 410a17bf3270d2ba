/*
 * Hosts the main screen with three tab fragments switched by a RadioGroup, keeping all three
 * attached and toggling their visibility. onCreate clears any fragments the manager already holds,
 * adds fresh instances, selects the home tab and requests fine location permission; a missing
 * grade first opens SelectGradeActivity. onNewIntent lets start() switch tabs on an existing
 * instance. On each onStart it finishes every other tracked activity and runs an hourly-throttled
 * Tinker patch download, either directly or after a pop-message request when a student code
 * exists.
 */
package com.talmedor.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.selrevan.mylibrary.BaseActivity
import com.selrevan.mylibrary.PermissionsActivity
import com.talmedor.activity.home.SelectGradeActivity
import com.talmedor.app.student.R
import com.tencent.tinker.lib.tinker.Tinker
import app.base.RequestUtils
import homework.callback.ActionCallback
import homework.callback.ReminderCallback
import app.comment.net.HttpCacheRequest
import app.comment.net.DownloadClient
import app.flow.TinkerPatchListener
import app.home.HomeFragment
import app.home.MeFragment
import app.home.StudyFragment
import app.session.UserSession
import app.dialog.MessageFragment
import app.dialog.ActivityNavigator.getFile
import app.dialog.ActivityNavigator.lastCheckTime
import app.dialog.ActivityNavigator.navigate
import com.selrevan.mylibrary.ToastUtils

class MainActivity : PermissionsActivity() {

    override fun onBackPressed() {
        // Sends the task to the background rather than finishing, so this activity and its tab
        // state are kept on a back press.
        moveTaskToBack(true)
    }
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        intent.extras?.let { extras -> savedInstanceState.putAll(extras) }
    }
    private val homeFragment = HomeFragment()

    private val studyFragment = StudyFragment()

    private val meFragment = MeFragment()

    private var mCurrentFragment: MessageFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let { intent.putExtras(it) }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (UserSession.instance.grade==null){
            startActivity(SelectGradeActivity::class.java)
        }
        val manager = supportFragmentManager
        supportFragmentManager.beginTransaction().run {
            // Removes fragments restored by the manager after recreation, so the three fresh
            // instances are not stacked over old copies.
            manager.fragments.forEach {
                remove(it)
            }
            add(R.id.tabFrameLayout, homeFragment)
            add(R.id.tabFrameLayout, studyFragment)
            add(R.id.tabFrameLayout, meFragment)
            show(homeFragment)
            hide(studyFragment)
            hide(meFragment)
            commit()
        }
        mCurrentFragment = homeFragment

        findViewById<RadioGroup>(R.id.rg).setOnCheckedChangeListener { _, checkedId ->
            val target =
                when (checkedId) {
                    R.id.rbHome -> homeFragment
                    R.id.rbStudy -> studyFragment
                    else -> meFragment
                }
            val isStudyTab = when(target){
                studyFragment-> true
                else -> false
            }
            setStudyMode(isStudyTab)
            if (isStudyTab){
                // The study tab uses the bg colour behind llOver; home and me use them.
                findViewById<LinearLayout>(R.id.llOver).setBackgroundResource(R.color.bg)
            }else{
                findViewById<LinearLayout>(R.id.llOver).setBackgroundResource(R.color.them)
            }
            // Reselecting the visible tab changes nothing; otherwise the old tab is hidden and the
            // target shown.
            if (mCurrentFragment != target) {
                supportFragmentManager.beginTransaction().run {
                    mCurrentFragment?.let { hide(it) }
                    show(target)
                    // Allows the switch even after state has been saved, at the cost of that
                    // change not being part of the saved state.
                    commitAllowingStateLoss()
                }
                mCurrentFragment = target
            }
        }
        // Checking home fires the listener above when it changes the selection, applying the home
        // background and mode.
        findViewById<RadioButton>(R.id.rbHome).isChecked = true
        // PermissionCallback ignores the result, so a denial changes nothing here.
        checkAndRequestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION
            ), PermissionCallback
        )
    }

    companion object {
        /**
         * The extra is read only in onNewIntent; a fresh launch always opens on the home tab.
         */
        fun start(activity: Activity,checkId: Int) {
            activity.startActivity(Intent(activity, MainActivity::class.java).putExtra("checkId",checkId))
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.run {
            val checkId = getIntExtra("checkId",0)
            // A missing extra yields 0, which matches none of the tab ids and leaves the tab
            // unchanged.
            if (checkId==R.id.rbHome || checkId==R.id.rbStudy || checkId == R.id.rbMe){
                findViewById<RadioGroup>(R.id.rg).check(checkId)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val updateCheck = UpdateCheckTask()
        val params = hashMapOf<String,Any>("studentCode" to RequestUtils.getStudentCode())
        // Without a student code the pop-message request is skipped and the patch check runs at
        // once; otherwise updateCheck is passed to both the interceptor and the callback of that
        // request.
        if ((params["studentCode"] as? String).isNullOrEmpty()){
            updateCheck.invoke()
        }else{
            HttpCacheRequest("/hws/hw-answer/pop-message").apply {
                join(this@MainActivity)
                body = null
                setParams(params)
                interceptor = ActionCallback(action = updateCheck)
            }.executeAsync(ReminderCallback(this,onDone = updateCheck))
        }
        // Iterates over a copy of the activity list while finishing every activity except this
        // one.
        BaseActivity.activities.toList().forEach {
            if (it !is MainActivity) {
                it.finish()
            }
        }
    }

    // Checks for a Tinker patch at most once an hour
    private inner class UpdateCheckTask : () -> Unit{
        /**
         * Runs on each onStart through the paths above; the throttle lives in the shared
         * lastCheckTime, not in this object.
         */
        override fun invoke() {
            // navigate is called only while no check has been recorded yet.
            if (lastCheckTime == 0L) {
                navigate(this@MainActivity, false)
            }
            val time = SystemClock.elapsedRealtime()
            // 3600000 ms is one hour of elapsedRealtime; for example a last check at 1,000,000 and
            // now 4,000,000 gives 3,000,000, so nothing is downloaded.
            if (lastCheckTime <= 0 || time - lastCheckTime >= 3600000) {
                lastCheckTime = time
                val app = ToastUtils.getContext()
                val patchInfo = Tinker.with(app).tinkerLoadResultIfPresent?.packageConfig
                val version = patchInfo?.get("patchVersion")
                val deployID = "com.example.app.student"
                // Builds a path such as ...?app_name=com.example.app.student&id=4.1.0&ver=N,
                // dropping ver when no patch is loaded or it lacks patchVersion.
                val baseUrl = StringBuilder("/api/android/tinker?app_name=").apply {
                    append(deployID)
                    append("&id=")
                    append("4.1.0")
                    append(if (version == null) "" else "&ver=$version")
                }.toString()
                // The timestamp is added only to the request URL; the target file is derived from
                // baseUrl without it.
                DownloadClient.download("$baseUrl&t=" + System.currentTimeMillis(), getFile(baseUrl, ""), TinkerPatchListener(app))
            }
        }

    }
}
