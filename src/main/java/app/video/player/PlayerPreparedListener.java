/*
 * Once media is prepared, marks the SuperPlayer as prepared, schedules a refresh of the controls,
 * and sends message 1 to the player's handler after one second. The preparedListener is called
 * last, if one is set.
 */
package app.video.player;

import android.os.Handler;
import android.util.Log;

import com.talmedor.view.video.SuperPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayerPreparedListener implements IMediaPlayer.OnPreparedListener {
    public final SuperPlayer player;

    public PlayerPreparedListener(SuperPlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        player.prepared = true;
        // After 500 ms the controls are hidden and then shown only if playWhenReady is true, so
        // they always start from a fresh state. The no-argument Handler uses the calling thread's
        // Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                player.showControls(false);
                player.showControls(player.playWhenReady);
            }
        }, 500);

        player.handler.sendEmptyMessageDelayed(1, 1000);
        if (null != player.preparedListener) {
            player.preparedListener.onPrepared();
            Log.e("TimerUtils", " videoView.setOnPreparedListener------>");
        }
    }
}
