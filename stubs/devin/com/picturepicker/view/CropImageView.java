// Stands in for PicturePicker (devin.com.picturepicker): CropImageView, whose crop frame style CropOptions names.
package devin.com.picturepicker.view;

/** The cropping view; the app names only its Style, the shape of the crop frame. */
public class CropImageView {
    public enum Style {
        RECTANGLE,
        CIRCLE
    }
}
