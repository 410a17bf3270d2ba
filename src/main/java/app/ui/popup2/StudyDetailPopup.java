/*
 * Builds a small fixed-size popup from the pop_select_details layout, with a study-content text, a
 * feedback area and a red-dot view. Clicks on the text and on the feedback area both go to the
 * single clickListener, so the owner tells them apart by the view it receives. This class neither
 * shows nor dismisses the popup, and anchorView is only stored.
 */
package app.ui.popup2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmedor.app.student.R;

import com.selrevan.mylibrary.ToastUtils;

/**
 * 显示学习内容和反馈的弹出View
 */
 public class StudyDetailPopup implements View.OnClickListener{
     public View.OnClickListener clickListener;
     public TextView studyContentText;
     public RelativeLayout feedbackLayout;
     public View anchorView;//锚点View
     public android.widget.PopupWindow popupWindow;
     /**
      * Only looked up here; it gets no click listener.
      */
     public View redDotView;


    public StudyDetailPopup(View anchor, Context context) {
        anchorView = anchor;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_select_details,null);
        // The size is 120 by 56 dp, converted to pixels by ToastUtils.dp2px.
        popupWindow = new android.widget.PopupWindow(contentView, ToastUtils.dp2px(120.0F), ToastUtils.dp2px(56.0F));
        studyContentText = (TextView) contentView.findViewById(R.id.tv_study_content);
        feedbackLayout = (RelativeLayout) contentView.findViewById(R.id.rl_feedback);
        redDotView = contentView.findViewById(R.id.view_red);
        studyContentText.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before clickListener is set are dropped.
        if (clickListener != null)
            clickListener.onClick(view);
    }
}
