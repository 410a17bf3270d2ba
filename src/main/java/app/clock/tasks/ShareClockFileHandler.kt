/*
 * Opens ShareClockActivity with the owner's activity name and the given file's path.
 */
package app.clock.tasks

import com.talmedor.activity.study.clock.ShareClockActivity
import java.io.File

class ShareClockFileHandler(val owner: ClockShareViewModel) : (File) -> Unit {
    override fun invoke(it: File) {
        ShareClockActivity.start(owner.activity!!, owner.activityName, it.path)
    }
}
