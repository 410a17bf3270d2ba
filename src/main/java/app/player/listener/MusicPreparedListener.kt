/*
 * Once the media is prepared, shows its length, sizes the seek bar in whole seconds and calls the
 * activity's resume.
 */
package app.player.listener

import android.widget.SeekBar
import android.widget.TextView
import com.talmedor.app.student.R
import com.talmedor.activity.play.MusicActivity
import tv.danmaku.ijk.media.player.IMediaPlayer

class MusicPreparedListener(
    val activity: MusicActivity
) : IMediaPlayer.OnPreparedListener {

    override fun onPrepared(iMediaPlayer: IMediaPlayer) {
        // Milliseconds truncate to whole seconds: 125500 gives 125, shown as 2:05 with a seek bar
        // max of 125.
        val seconds = iMediaPlayer.duration / 1000
        (activity.findViewById<TextView>(R.id.tvTotalTime))!!
            .text = String.format("%d:%02d", seconds / 60, seconds % 60)
        (activity.findViewById<SeekBar>(R.id.sb_progres))!!
            .max = seconds.toInt()
        activity.resume()
    }
}
