/*
 * Builds a popup that fills its window from the pop_recordvideo layout. Its recorder button, hint
 * and time texts and circular progress bar are public fields that the owner drives directly. Only
 * recordLayout has a click listener here, and it passes its clicks to clickListener. This class
 * neither shows nor dismisses the popup, and anchorView is only stored.
 */
package app.video.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmedor.app.student.R;
import com.talmedor.view.AudioRecorderButton;
import com.talmedor.view.CustomCircleProgressBar;

 public class RecordVideoPopup implements View.OnClickListener{
     /**
      * Receives clicks on recordLayout only; while it is null those clicks are dropped.
      */
     public View.OnClickListener clickListener;

    public AudioRecorderButton recorderButton;
    public TextView hitText;
    public TextView timesText;
    public TextView timeUnitText;
    public TextView videoIngHitText;
    /**
     * Final because it is assigned exactly once, in the constructor, right before its click
     * listener is attached.
     */
    public final RelativeLayout recordLayout;
    public View anchorView;//锚点View
    public PopupWindow popupWindow;
    public CustomCircleProgressBar progressBar;



    public RecordVideoPopup(View anchor, Context context) {
        anchorView = anchor;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_recordvideo,null);
        // MATCH_PARENT in both directions makes the popup cover the whole window it is shown in.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recorderButton = (AudioRecorderButton) contentView.findViewById(R.id.recorder_button);
        hitText = (TextView) contentView.findViewById(R.id.tv_video_hit);
        timesText = (TextView) contentView.findViewById(R.id.tv_times);
        timeUnitText = (TextView) contentView.findViewById(R.id.tv_time_unit);
        videoIngHitText = (TextView) contentView.findViewById(R.id.tv_videoIngHit);
        progressBar = (CustomCircleProgressBar) contentView.findViewById(R.id.am_progressbar_four);
        recordLayout = (RelativeLayout) contentView.findViewById(R.id.rl_recordVideo);

        // The recorder button and the texts are not routed through this class's onClick.
        recordLayout.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        if (clickListener != null)
            clickListener.onClick(view);
    }
}
