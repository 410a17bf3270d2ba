/*
 * Lists audio clips in a ListView, reusing row views through a ViewHolder and drawing each play
 * icon from the model's play tag: tags 0, 2 and 3 show a static icon, any other value an animated
 * image loaded with Glide. Row taps go to VideoClickListener, which shares this adapter's list and
 * AudioPlayer. playMode, read on each getView call, pauses playing rows (mode 1) or resumes the
 * drawn row (mode 2). A delete icon, hidden when hideDelete is 1, opens a dialog whose confirm
 * removes the row and reports the list.
 */
package app.video.task;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.app.student.R;
import com.talmedor.bean.AudioModel;

import app.dialog.binding2.BindingDialogFragment;
import app.audio.AudioPlayer;
import com.bumptech.glide.Glide;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util.AppUtils;

import java.util.List;
import com.talmedor.app.student.BR;

public class VideoTaskAdapter extends BaseAdapter {
    /**
     * Called after a row is removed; only the three-argument constructor sets it.
     */
    public OnItemRemovedListener listener;

    public interface OnItemRemovedListener {
        void onItemRemoved(int position, List<AudioModel> modelList);
    }

    public List<AudioModel> models;
    public int playMode;
    public LayoutInflater inflater;
    public Context context;
    /**
     * One player shared by all rows, so starting a clip and the pause paths all act on the same
     * MediaPlayer.
     */
    public AudioPlayer audioPlayer = new AudioPlayer();
    // 隐藏删除

    public int hideDelete;

    public VideoTaskAdapter(Context context, List<AudioModel> models) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.models = models;
    }

    public VideoTaskAdapter(Context context, List<AudioModel> models, OnItemRemovedListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.models = models;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the AudioModel at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means a new row, whose views are found once and cached in a
        // ViewHolder stored as the tag; recycled rows reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_task_video, null);
            holder.container = convertView.findViewById(R.id.rl_videols);

            holder.playIcon = (ImageView) convertView.findViewById(R.id.im_videoPlay);
            holder.durationText = (TextView) convertView.findViewById(R.id.tv_videTimes);
            holder.deleteIcon = convertView.findViewById(R.id.iv_deleteVideo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AudioModel model = models.get(position);
        // A null model skips the icon, click and play-mode handling, but the delete icon below is
        // still set up.
        if (model != null) {
            holder.durationText.setText(model.getAudioDuration() + "");
            if (model.getPlayTag() == 0 || model.getPlayTag() == 2 || model.getPlayTag() == 3) { // 默认 或者 暂停
                holder.playIcon.setImageResource(R.mipmap.ic_card_videos);
            } else { // 播放
                Glide
                        .with(context)
                        .load(Integer.valueOf(R.mipmap.videoin))
                        .into(holder.playIcon);
            }

            ViewHolder finalHolder = holder;
            // 当item被点击的时候出发。通过配置相应数值来改变play的动画
            holder.container.setOnClickListener(new VideoClickListener(this, position, model, finalHolder));

            if (playMode == 1) { // 暂停所有正在播放的项
                // Each row with tag 1 becomes tag 3, which is drawn as paused; while playMode
                // stays 1, later getView calls find no tag 1 rows and change nothing.
                for (int i = 0; i < models.size(); i++) {
                    if (models.get(i).getPlayTag() == 1) {
                        if (audioPlayer.mediaPlayer != null && audioPlayer.mediaPlayer.isPlaying()) {
                            audioPlayer.mediaPlayer.pause();
                        }
                        models.get(i).setPlayTag(3);
                    }
                }
            } else if (playMode == 2) { // 恢复当前暂停项的播放
                for (int i = 0; i < models.size(); i++) {
                    // Only the row now being drawn can resume, and only from tag 3; setting it to
                    // 1 stops later getView calls from starting it again.
                    if (models.get(i).getPlayTag() == 3 && i == position) {
                        models.get(i).setPlayTag(1);
                        Glide.with(context)
                            .load(Integer.valueOf(R.mipmap.videoin))
                            .into(holder.playIcon);
                        ViewHolder finalHolder1 = holder;
                        // When the clip ends the row is reset to tag 0 and the list redrawn, which
                        // restores the static icon.
                        audioPlayer.playAudio(model.getAudioUrl(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                finalHolder1.playIcon.setImageResource(R.mipmap.ic_card_videos);
                                models.get(position).setPlayTag(0);
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        }

        // Set on every call, since a recycled row may carry the other visibility.
        if (hideDelete == 1) {
            holder.deleteIcon.setVisibility(View.GONE);
        } else {
            holder.deleteIcon.setVisibility(View.VISIBLE);
        }

        // 删除 点击事件
        holder.deleteIcon.setOnClickListener(v -> {
            // Tapping delete builds a dialog through AppUtils.bindingDialog and shows it on the
            // context, which is cast to BaseActivity.
            AppUtils.bindingDialog(config -> {
                config.setMessage("");
                config.setPrimaryText("");
                config.setPrimaryListener(null);
                config.notifyPropertyChanged(BR.negative);
                // The secondary button confirms: it closes the dialog, removes the position
                // captured when this row was bound, redraws the list and then passes the shortened
                // list to the listener.
                Function1<BindingDialogFragment, Unit> onConfirm = dialog -> {
                    dialog.dismiss();
                    models.remove(position);
                    notifyDataSetChanged();
                    listener.onItemRemoved(position, models);
                    return null;
                };
                config.setSecondaryText("");
                config.setSecondaryListener(onConfirm);
                config.notifyPropertyChanged(BR.positive);
                return null;
            }).show((BaseActivity) context);
        });
        return convertView;
    }

    /**
     * Caches one row's views so a recycled row skips the findViewById lookups.
     */
    public static class ViewHolder {
        public RelativeLayout container;
        public ImageView playIcon;
        public TextView durationText;
        public ImageView deleteIcon;
    }
}
