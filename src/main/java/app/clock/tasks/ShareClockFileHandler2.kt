/*
 * Opens the share screen for a downloaded file's path, labelled with the task name from the task
 * details.
 */
package app.clock.tasks

import com.talmedor.activity.study.clock.ShareClockActivity
import com.talmedor.vm.clock.TaskDetails
import java.io.File

class ShareClockFileHandler2(val details: TaskDetails) : (File) -> Unit {
    override fun invoke(file: File) {
        //打开分享界面
        ShareClockActivity.start(
            details.activity!!, details.taskName,
            file.path
        )
    }
}
