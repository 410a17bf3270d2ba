// Stands in for the AndroidX data-binding runtime (androidx.databinding:databinding-adapters): ViewBindingAdapter.
package androidx.databinding.adapters;

import android.view.View;

/** The binding adapters of a view's paddings, given in pixels. */
public class ViewBindingAdapter {

    public static void setPaddingStart(View view, float paddingStart) {
        view.setPaddingRelative(pixelSize(paddingStart), view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }

    public static void setPaddingEnd(View view, float paddingEnd) {
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), pixelSize(paddingEnd), view.getPaddingBottom());
    }

    public static void setPaddingBottom(View view, float paddingBottom) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), pixelSize(paddingBottom));
    }

    /** Rounds a dimension to whole pixels, as a dimension pixel size: never 0 for a non-zero one. */
    private static int pixelSize(float pixels) {
        int rounded = Math.round(pixels);
        if (rounded != 0 || pixels == 0) {
            return rounded;
        }
        return pixels > 0 ? 1 : -1;
    }
}
