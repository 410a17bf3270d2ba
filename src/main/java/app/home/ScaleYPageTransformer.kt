/*
 * Keeps a banner page at full height only when it is exactly centred (position 0); every other
 * page is shrunk to 90% height.
 */
package app.home

import android.view.View
import androidx.viewpager.widget.ViewPager

object ScaleYPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        if (position == 0f) {
            page.scaleY = 1f;
        } else {
            page.scaleY = 0.9f;
        }
    }
}
