/*
 * Plays one audio URL at a time through a single shared static MediaPlayer, which is created on
 * the first call and reset before each later one. Preparation is synchronous, so the call blocks
 * until buffering ends. If loading fails, the caller's listener is still called as if playback had
 * completed.
 */
package app.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayer {
    /**
     * Null until the first playAudio call, then reused for every later clip; all callers share
     * this one instance.
     */
    public static MediaPlayer mediaPlayer;


    /**
     * 开始播放
     */
    public static void playAudio(String url, final MediaPlayer.OnCompletionListener listener) {
            if (mediaPlayer==null){
                mediaPlayer=new MediaPlayer();
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // After an error the player is reset so that the next playAudio call can
                        // set a new data source on it.
                        mediaPlayer.reset();
                        return false;
                    }
                });
            }else{
                mediaPlayer.reset(); //不重置，不能连续播放音频
            }
            try {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnCompletionListener(listener);
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepare();//缓冲音频
                mediaPlayer.start();//播放音频
            } catch (IOException e) {
                e.printStackTrace();
                // A failed setDataSource or prepare still fires the completion listener, so a
                // caller waiting for the end is released either way.
                if (listener != null) {
                    listener.onCompletion(mediaPlayer);
                }
            }
    }

}
