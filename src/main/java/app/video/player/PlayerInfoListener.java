/*
 * Watches player info events: both the first rendered video frame and the end of buffering move
 * the SuperPlayer to its playing state. Every event, whether matched or not, is then passed to
 * infoListener when one is set.
 */
package app.video.player;

import com.talmedor.view.video.SuperPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayerInfoListener implements IMediaPlayer.OnInfoListener {
    public final SuperPlayer player;

    public PlayerInfoListener(SuperPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {

        switch (what) {
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                player.setPlayState(player.statePlaying);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                player.setPlayState(player.statePlaying);
                break;
        }
        if (player.infoListener != null) {
            player.infoListener.onInfo(what, extra);
        }
        // Returning false leaves the event marked as not consumed.
        return false;
    }
}
