/*
 * Toolbar view model for the clock share screen; it holds the activity fields and uses the task
 * name as its title.
 */
package app.clock.tasks

import com.selrevan.mylibrary.BaseActivity
import app.dialog.ToolbarViewModel

class ClockShareViewModel(
        activity: BaseActivity,
        var activityId: String,
        var activityName: String,
        var status: Int,
        taskName: String
) : ToolbarViewModel(activity) {
    init {
        titleText = taskName
    }
}
