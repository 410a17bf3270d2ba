/*
 * When SuperPlayer is prepared, dismisses loading, seeks the superView player to position 0 and
 * only then makes that view visible.
 */
package app.player.listener

import android.view.View
import com.talmedor.app.student.R
import com.talmedor.activity.play.VideoActivity
import com.talmedor.view.video.SuperPlayer

class VideoPreparedListener(
    val activity: VideoActivity
) : SuperPlayer.OnPreparedListener {

    override fun onPrepared() {
        activity.dismissLoading(null)
        activity.findViewById<SuperPlayer>(R.id.superView).seekTo(0, true)
        activity.findViewById<SuperPlayer>(R.id.superView).visibility = View.VISIBLE
    }
}
