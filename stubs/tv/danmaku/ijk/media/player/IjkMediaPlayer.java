// Stands in for ijkplayer (tv.danmaku.ijk.media.player): IjkMediaPlayer, here handing every call on to android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * A player on top of the platform's MediaPlayer. The callbacks are passed on with this player as
 * their source; the platform's info and error codes are the same numbers as this interface's.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    private final MediaPlayer player = new MediaPlayer();
    private boolean released;

    public IjkMediaPlayer() {
    }

    @Override
    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void prepareAsync() {
        player.prepareAsync();
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public synchronized void release() {
        if (!released) {
            released = true;
            player.release();
        }
    }

    @Override
    public void seekTo(long msec) {
        // The position is narrowed to int for the platform player, so values beyond int range
        // wrap, whereas ijkplayer takes the long as given.
        player.seekTo((int) msec);
    }

    @Override
    public boolean isPlaying() {
        return !released && player.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return released ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (released) {
            return 0;
        }
        int duration = player.getDuration();
        return duration < 0 ? 0 : duration;
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        player.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared(this));
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        player.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
    }

    @Override
    public void setOnInfoListener(final OnInfoListener listener) {
        player.setOnInfoListener(listener == null ? null : (mp, what, extra) -> listener.onInfo(this, what, extra));
    }

    @Override
    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        // The sample aspect ratio is always reported as 1:1 here, since the platform callback
        // gives only width and height; ijkplayer passes the stream's own ratio.
        player.setOnVideoSizeChangedListener(listener == null ? null
                : (mp, width, height) -> listener.onVideoSizeChanged(this, width, height, 1, 1));
    }
}
