/*
 * Seeks only when the user lets go of the seek bar; progress and touch-start events are ignored.
 */
package app.player.listener

import android.widget.SeekBar
import com.talmedor.activity.play.MusicActivity

class SeekBarListener(
    val activity: MusicActivity
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Progress counts seconds, so 42 seeks to 42000 ms; a duration of 1 ms or less skips the
        // seek.
        if (activity.player.duration > 1.toLong()) activity.player.seekTo((1000 * seekBar.progress).toLong())
    }
}
