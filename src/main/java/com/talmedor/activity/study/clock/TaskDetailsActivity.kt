/*
 * Shows the details of one task, identified by an id and an activity name that come from saved
 * state or the launch intent. onCreate reads those values before building a TaskDetails view model
 * over the binding, then registers it as a lifecycle observer. The activity also subscribes to
 * EventBus between onCreate and onDestroy, and any IntWrapper event makes the view model fetch its
 * details again.
 */
package com.talmedor.activity.study.clock

import android.content.Intent
import android.os.Bundle
import app.ui.binding.TaskDetailsBinding
import app.holder.IntWrapper
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.vm.clock.TaskDetails
import app.util.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

class TaskDetailsActivity : BaseActivity() {
    private lateinit var binding: TaskDetailsBinding
    private var taskId: Int? = null
    private var activityName: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state comes before launch extras, so a recreated activity keeps the values it had
        // rather than re-reading the intent.
        if (savedInstanceState != null) {
            taskId = savedInstanceState.getSerializable("taskId") as Int?
            activityName = savedInstanceState.getString("activityName")!!
        } else {
            intent.extras?.let { savedInstanceState ->
                taskId = savedInstanceState.getSerializable("taskId") as Int?
                activityName = savedInstanceState.getString("activityName")!!
            }
        }
        super.onCreate(savedInstanceState)
        binding = AppUtils.bindContentView(this, R.layout.activity_task_details)
        // taskId must be set by now; a null id throws here, before the view model exists.
        val taskDetails = TaskDetails(this, taskId!!, activityName, binding)
        binding.setTaskDetails(taskDetails)
        lifecycle.addObserver(taskDetails)
        // This pairs with the unregister in onDestroy, so the activity gets events only while it
        // is alive.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(myEvent: IntWrapper) {
        // The event's value is ignored: any IntWrapper posted triggers a refetch on the main
        // thread.
        binding.mTaskDetails!!.fetchDetails()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Storing the id as Serializable keeps a null id and matches the getSerializable cast on
        // restore.
        outState.putSerializable("taskId", taskId)
        outState.putString("activityName", activityName)
        super.onSaveInstanceState(outState)
    }

    companion object {
        fun start(activity: BaseActivity, taskId: Int, activityName: String) {
            val intent = Intent(activity, TaskDetailsActivity::class.java).apply {
                putExtra("taskId", taskId as Serializable)
                putExtra("activityName", activityName)
            }
            activity.startActivity(intent)
        }
    }
}
