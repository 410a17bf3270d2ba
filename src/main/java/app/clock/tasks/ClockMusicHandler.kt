/*
 * Opens the music player for a downloaded file, using the clock bean's resource name as the title,
 * or empty text.
 */
package app.clock.tasks

import com.talmedor.activity.play.MusicActivity
import com.talmedor.vm.clock.ToClock
import java.io.File

class ClockMusicHandler(val clock: ToClock) : (File) -> Unit {
    override fun invoke(file: File) {
        MusicActivity.launch(
            clock.activity!!,
            MusicActivity.Music(clock.bean!!.resourceName ?: "", file.path, null)
        )
    }
}
