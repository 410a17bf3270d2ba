/*
 * Moves the home banner forward one page each time it runs, after cancelling any pending post of
 * itself.
 */
package app.home

import com.selrevan.mylibrary.ToastUtils

class AutoScrollRunnable(private val fragment: HomeFragment) : Runnable {
    override fun run() {
        ToastUtils.removeCallbacks(this@AutoScrollRunnable)
        fragment.binding.pager.setCurrentItem(fragment.binding.pager.getCurrentItem() + 1)
    }
}
