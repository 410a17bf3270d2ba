package app.player.listener

import android.view.View
import app.res.RId
import com.talmedor.activity.play.VideoActivity
import com.talmedor.view.video.SuperPlayer

class VideoPreparedListener(
    val activity: VideoActivity
) : SuperPlayer.OnPreparedListener {

    override fun onPrepared() {
        activity.dismissLoading(null)
        // The player stays hidden until preparation ends and is shown after play.
        activity.findViewById<SuperPlayer>(RId.superView).seekTo(0, true)
        activity.findViewById<SuperPlayer>(RId.superView).visibility = View.VISIBLE
    }
}
