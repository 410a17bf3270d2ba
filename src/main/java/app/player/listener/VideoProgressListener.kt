/*
 * Forwards each progress change, with superView's duration, to the activity's listener; a null
 * listener drops the update.
 */
package app.player.listener

import com.talmedor.app.student.R
import com.talmedor.activity.play.VideoActivity
import com.talmedor.view.video.SuperPlayer

class VideoProgressListener(
    val activity: VideoActivity
) : SuperPlayer.OnProgressChangeListener {

    override fun onProgressChange(progress: Int) {
        activity.listener?.onProgress(progress, activity.findViewById<SuperPlayer>(R.id.superView).duration)
    }
}
