/*
 * Waits for a layout pass in which the banner pager has a positive height. It then stores that
 * height minus toolbarHeight as the fragment's bannerHeight and unregisters itself, using the
 * original observer while it is alive and otherwise the view's current one.
 */
package app.home

import android.view.View
import android.view.ViewTreeObserver

class BannerHeightListener(private val view: View, private val observer: ViewTreeObserver, private val fragment: HomeFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val pager = fragment.binding.pager
        val height = pager.height
        val changed = height > 0
        if (changed) {
            fragment.bannerHeight = height - fragment.toolbarHeight
        }
        if (changed) {
            if (observer.isAlive) {
                observer.removeGlobalOnLayoutListener(this)
            } else {
                view.viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
        }
    }

}
