// Stands in for PicturePicker (devin.com.picturepicker): CropImageView, whose crop frame style CropOptions names.
package devin.com.picturepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view for cropping; Style is the shape of its crop frame. */
public class CropImageView extends ImageView {
    public enum Style {
        RECTANGLE,
        CIRCLE
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
