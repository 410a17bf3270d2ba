/*
 * Handles the outcome of a Tinker patch run. onPatchResult stops the patch service process and
 * reports an event through ActivityNavigator, and on success it also deletes the raw patch file.
 * When checkIfNeedKill says a restart is needed, it shows a toast and registers ScreenOffReceiver.
 * When the screen turns off, that receiver schedules SplashActivity to launch about one second
 * later and then kills the current process, so the app next runs in a new process.
 */
package com.talmedor

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Process
import android.util.Log
import app.dialog.ActivityNavigator
import com.tencent.tinker.lib.service.DefaultTinkerResultService
import com.tencent.tinker.lib.service.PatchResult
import com.tencent.tinker.lib.util.TinkerServiceInternals
import com.selrevan.mylibrary.ToastUtils
import java.io.File

class TinkerResultService : DefaultTinkerResultService() {
    override fun onPatchResult(result: PatchResult?) {
        if (result == null) {
            Log.e("fast", "TinkerResultService received null result!!!!")
            return
        }
        Log.e("fast", "TinkerResultService receive result: $result")

        //first, we want to kill the recover process
        TinkerServiceInternals.killTinkerPatchServiceProcess(applicationContext)

        // on success, delete the raw patch file and restart once the screen turns off
        if (result.isSuccess) {
            ActivityNavigator.onEvent(this, "")
            deleteRawPatchFile(File(result.rawPatchFilePath))
            // When a restart is needed, the toast tells the user that a hot update is loaded and
            // takes effect next time, and the restart waits for the screen to turn off.
            if (checkIfNeedKill(result)){
                ToastUtils.showToast("已经加载了一个热更新，下一次生效！")
                val filter = IntentFilter()
                filter.addAction(Intent.ACTION_SCREEN_OFF)
                // ACTION_SCREEN_OFF can only be received by a receiver registered at runtime.
                // Registering on the application context keeps it tied to the process rather than
                // to this service.
                applicationContext.registerReceiver(ScreenOffReceiver(),filter)
            }
        } else {
            ActivityNavigator.onEvent(this, "")
        }
    }

    // schedules a restart via an alarm and kills the current process
    class ScreenOffReceiver : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            // The context comes from ToastUtils, not from the onReceive argument.
            val appContext = ToastUtils.getContext()
            val alarm = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(appContext,SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 1.
            // FLAG_IMMUTABLE is required for PendingIntent on Android 12 and later.
            val pendingIntent = PendingIntent.getActivity(appContext,1,intent,PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            try {
                // setExact can throw, for example a SecurityException when exact alarms are not
                // permitted. In that case the inexact set is used, which may fire later than 1000
                // ms.
                alarm.setExact(AlarmManager.RTC, System.currentTimeMillis() + 1000,pendingIntent)
            }catch (th: Throwable){
                alarm.set(AlarmManager.RTC,System.currentTimeMillis() + 1000,pendingIntent)
            }
            // The alarm is already set before this line, so the system relaunches SplashActivity
            // in a new process after this one dies.
            Process.killProcess(Process.myPid())
        }
    }

}
