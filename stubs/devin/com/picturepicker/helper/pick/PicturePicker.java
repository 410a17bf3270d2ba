// Stands in for PicturePicker (devin.com.picturepicker): PicturePicker, which opens the picker.
package devin.com.picturepicker.helper.pick;

import android.app.Activity;
import android.content.Intent;

import devin.com.picturepicker.activity.PicturePickActivity;

/**
 * Opens the picker for a result. The caller's onActivityResult gets, under
 * "extra_result_pick_pictures", an ArrayList of PictureItem with the picked pictures' paths.
 */
public final class PicturePicker {
    private static final PicturePicker INSTANCE = new PicturePicker();

    private PicturePicker() {
    }

    public static PicturePicker getInstance() {
        return INSTANCE;
    }

    public void startPickPicture(Activity activity, int requestCode, PickOptions options) {
        Intent intent = new Intent(activity, PicturePickActivity.class);
        intent.putExtra(PicturePickActivity.EXTRA_OPTIONS, options);
        activity.startActivityForResult(intent, requestCode);
    }
}
