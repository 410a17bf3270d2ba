package app.home

import base.util.ToastUtils

class AutoScrollRunnable(private val fragment: HomeFragment) : Runnable {
    override fun run() {
        ToastUtils.b(this@AutoScrollRunnable)
        // Advances one page forward. Because the count is Int.MAX_VALUE, the end is never reached
        // in practice.
        fragment.binding.vp.setCurrentItem(fragment.binding.vp.getCurrentItem() + 1)
    }
}
