/*
 * Handles a tap on one row of the audio list: the tapped row toggles between playing and paused,
 * and every other row is reset to tag 0. Tags 0 and 2 start playback of the row's URL through the
 * adapter's shared AudioPlayer and mark the row 1; any other tag marks it 2 and pauses the player
 * if it is playing. The adapter is refreshed afterwards so getView redraws every play icon from
 * the new tags.
 */
package app.video.task;

import android.media.MediaPlayer;
import android.view.View;

import com.talmedor.app.student.R;
import com.talmedor.bean.AudioModel;

public class VideoClickListener implements View.OnClickListener {
    public final VideoTaskAdapter adapter;
    public final int position;
    public final AudioModel model;
    public final VideoTaskAdapter.ViewHolder holder;

    public VideoClickListener(VideoTaskAdapter adapter, int position, AudioModel model, VideoTaskAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < adapter.models.size(); i++) {
            if (i == position) {
                // For example, tapping a row with tag 2 sets it to 1 and calls playAudio again;
                // tapping it once more sets 2 and pauses.
                if (adapter.models.get(position).getPlayTag() == 0 || adapter.models.get(position).getPlayTag() == 2) {
                    adapter.models.get(i).setPlayTag(1);
                    adapter.audioPlayer.playAudio(model.getAudioUrl(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            holder.playIcon.setImageResource(R.mipmap.ic_card_videos);
                            // When the clip ends the row goes back to tag 0 and the redraw
                            // restores its static icon.
                            adapter.models.get(position).setPlayTag(0);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    adapter.models.get(i).setPlayTag(2);
                    if (adapter.audioPlayer.mediaPlayer != null && adapter.audioPlayer.mediaPlayer.isPlaying()) {
                        adapter.audioPlayer.mediaPlayer.pause();
                    }
                }
            } else {
                adapter.models.get(i).setPlayTag(0);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
