/*
 * Shows the screen after a successful check-in. The activity id and name, the task id and the task
 * name are read from the extras or from saved state. They are handed to ClockShareViewModel, which
 * is bound as the layout's task, and are written back on save.
 */
package com.talmedor.activity.study.clock

import android.os.Bundle
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import app.ui.binding.TaskBinding
import app.clock.tasks.ClockShareViewModel
import app.util.AppUtils

class ClockSuccessActivity : BaseActivity() {

    /**
     * The field starts at 0, but the reads in onCreate replace it with null when "taskId" is
     * absent, which makes the assertion in the view-model call throw.
     */
    var taskId: Int? = 0
    lateinit var binding: TaskBinding
    var activityId: String = ""
    var activityName: String = ""
    var taskName: String = ""
    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Each string read is asserted non-null, so a missing key throws. When the intent has
            // no extras at all, the strings stay empty and taskId stays 0.
            activityId = savedInstanceState.getString("activityId")!!
            activityName = savedInstanceState.getString("activityName")!!
            taskId = savedInstanceState.getSerializable("taskId") as Int?
            taskName = savedInstanceState.getString("taskName")!!
        } else {
            val b = intent.extras
            if (b != null) {
                activityId = b.getString("activityId")!!
                activityName = b.getString("activityName")!!
                taskId = b.getSerializable("taskId") as Int?
                taskName = b.getString("taskName")!!
            }
        }
        super.onCreate(savedInstanceState)
        binding = AppUtils.bindContentView(this, R.layout.activity_clocksuccess)
        binding.setTask(ClockShareViewModel(
            this,
            activityId,
            activityName,
            taskId!!, taskName,
        ))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("activityId", activityId)
        outState.putString("activityName", activityName)
        outState.putSerializable("taskId", taskId)
        outState.putString("taskName", taskName)
        super.onSaveInstanceState(outState)
    }
}
