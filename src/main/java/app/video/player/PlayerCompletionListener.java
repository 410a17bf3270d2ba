/*
 * When a video ends, marks the SuperPlayer completed and notifies its completeListener and
 * controller. It also removes any pending message 1 from the player's handler, the message that
 * PlayerPreparedListener schedules after preparation.
 */
package app.video.player;

import com.talmedor.view.video.SuperPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayerCompletionListener implements IMediaPlayer.OnCompletionListener {
    public final SuperPlayer player;

    public PlayerCompletionListener(SuperPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        player.setPlayState(player.stateCompleted);
        if (player.completeListener != null) {
            player.completeListener.onComplete();
            // The controller is only told about completion when a completeListener is set.
            player.controller.onPlayComplete();
        }
        player.handler.removeMessages(1);
    }
}
