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
import common.kit.ui.toast.ToastUtils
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
            ActivityNavigator.navigate(this, "")
            deleteRawPatchFile(File(result.rawPatchFilePath))
            if (checkIfNeedKill(result)){
                ToastUtils.show("已经加载了一个热更新，下一次生效！")
                val filter = IntentFilter()
                filter.addAction(Intent.ACTION_SCREEN_OFF)
                applicationContext.registerReceiver(ScreenOffReceiver(),filter)
            }
        } else {
            ActivityNavigator.navigate(this, "")
        }
    }

    // schedules a restart via an alarm and kills the current process
    class ScreenOffReceiver : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            val appContext = ToastUtils.appContext
            val alarm = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(appContext,ScreenOffReceiver::class.java)
            val pendingIntent = PendingIntent.getBroadcast(appContext,1,intent,PendingIntent.FLAG_CANCEL_CURRENT)
            try {
                alarm.setExact(AlarmManager.RTC, System.currentTimeMillis() + 1000,pendingIntent)
            }catch (th: Throwable){
                alarm.set(AlarmManager.RTC,System.currentTimeMillis() + 1000,pendingIntent)
            }
            Process.killProcess(Process.myPid())
        }
    }

}
