/*
 * Runs after an answer is saved: it opens the success screen with the activity and task details,
 * posts IntWrapper(1) on the default EventBus, then finishes the current activity.
 */
package app.clock.tasks

import android.content.Intent
import app.holder.IntWrapper
import com.talmedor.activity.study.clock.ClockSuccessActivity
import com.talmedor.vm.clock.ToClock
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

class ClockSuccessNavigator(val clock: ToClock) : () -> Unit {
    override fun invoke() {
        //跳转到答题成功界面
        val intent = Intent(
            clock.activity, ClockSuccessActivity::class.java
        )
        intent.putExtra(
            "activityId",
            clock.bean!!.activityId.toString()
        )
        intent.putExtra("activityName", clock.activityName)
        // The cast to Serializable selects the Serializable putExtra overload for taskId.
        intent.putExtra("taskId", clock.taskId as Serializable)
        intent.putExtra("taskName", clock.bean!!.name)
        clock.activity!!.startActivity(intent)
        // The event is posted before finish(), so it goes out while the clock activity is still
        // open.
        EventBus.getDefault().post(IntWrapper(1))
        clock.activity!!.finish()
    }
}
