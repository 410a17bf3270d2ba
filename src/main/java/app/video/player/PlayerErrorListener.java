/*
 * When a playback error occurs, moves the SuperPlayer to its error state and passes the what and
 * extra codes to errorListener if one is set. The controller is told about the error in every
 * case.
 */
package app.video.player;

import com.talmedor.view.video.SuperPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayerErrorListener implements IMediaPlayer.OnErrorListener {
    public final SuperPlayer player;

    public PlayerErrorListener(SuperPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        player.setPlayState(player.stateError);
        if (player.errorListener != null) {
            player.errorListener.onError(what, extra);
        }
        player.controller.onPlayError();
        // Returning true marks the error as handled, so the player does not also report
        // completion.
        return true;
    }
}
