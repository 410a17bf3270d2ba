/*
 * Launches the music player for a downloaded file from task details, using the bean's resource
 * name as the title, or empty text.
 */
package app.clock.tasks

import com.talmedor.activity.play.MusicActivity
import com.talmedor.vm.clock.TaskDetails
import java.io.File

class MusicPlayFileHandler(val details: TaskDetails) : (File) -> Unit {
    override fun invoke(file: File) {
        MusicActivity.launch(
            details.activity!!, MusicActivity.Music(
            details.bean!!.resourceName ?: "", file.path, null
        )
        )
    }
}
