/*
 * Popup that fills its window, built from pop_select_image, with album, take-picture and cancel
 * items. All three pass their clicks to the one clickListener, so the owner tells them apart by
 * the view it receives. Cancel does not dismiss the popup here; the listener has to do that.
 */
package app.video.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmedor.app.student.R;

/**
 * description: 选择照片
 */
 public class SelectImagePopup implements View.OnClickListener{
     public View.OnClickListener clickListener;

     public View anchorView;//锚点View

     public PopupWindow popupWindow;

    public SelectImagePopup(View anchor, Context context) {
        anchorView = anchor;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_select_image,null);
        popupWindow = new android.widget.PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // These views stay local, so the owner can identify them only through the view passed to
        // clickListener.
        TextView selectAlbum = (TextView) contentView.findViewById(R.id.tv_select_album);
        TextView selectTakePhoto = (TextView) contentView.findViewById(R.id.tv_takePicture);
        View cancelView = contentView.findViewById(R.id.tv_cancle);
        // The animation style is used when the popup is shown and dismissed.
        popupWindow.setAnimationStyle(R.style.popwin_style); //设置动画.
        selectAlbum.setOnClickListener(this);
        selectTakePhoto.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        if (clickListener != null)
            clickListener.onClick(view);
    }
}
