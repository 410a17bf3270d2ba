/*
 * When playback ends, rewinds the player to the start and pauses it, leaving the track ready to
 * play again.
 */
package app.player.listener

import com.talmedor.activity.play.MusicActivity
import tv.danmaku.ijk.media.player.IMediaPlayer

class MusicCompletionListener(
    val activity: MusicActivity
) : IMediaPlayer.OnCompletionListener {

    override fun onCompletion(iMediaPlayer: IMediaPlayer?) {
        activity.player.seekTo(0)
        activity.pause()
    }
}
