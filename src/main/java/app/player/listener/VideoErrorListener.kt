/*
 * On any SuperPlayer error, only dismisses the activity's loading state; what and extra are
 * ignored.
 */
package app.player.listener

import com.talmedor.activity.play.VideoActivity
import com.talmedor.view.video.SuperPlayer

class VideoErrorListener(
    val activity: VideoActivity
) : SuperPlayer.OnErrorListener {

    override fun onError(what: Int, extra: Int) {
        activity.dismissLoading(null)
    }
}
