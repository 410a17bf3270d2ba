/*
 * On any player error, shows a toast, finishes the music screen and returns true, which marks the
 * error as handled for this listener.
 */
package app.player.listener

import com.selrevan.mylibrary.ToastUtils
import com.talmedor.activity.play.MusicActivity
import tv.danmaku.ijk.media.player.IMediaPlayer

class MusicErrorListener(
    val activity: MusicActivity
) : IMediaPlayer.OnErrorListener {

    override fun onError(iMediaPlayer: IMediaPlayer?, what: Int, extra: Int): Boolean {
        ToastUtils.showToast("不支持该文件！")
        activity.finish()
        return true
    }
}
