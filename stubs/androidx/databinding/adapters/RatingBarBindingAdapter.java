// Stands in for the AndroidX data-binding runtime (androidx.databinding:databinding-adapters): RatingBarBindingAdapter.
package androidx.databinding.adapters;

import android.widget.RatingBar;

/** The binding adapter of a RatingBar's rating. */
public class RatingBarBindingAdapter {

    /** Sets the rating unless the bar already shows it. */
    public static void setRating(RatingBar view, float rating) {
        if (view.getRating() != rating) {
            view.setRating(rating);
        }
    }
}
