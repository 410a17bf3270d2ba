/*
 * Keeps the page indicator and a shared counter in step with the ViewPager's selected page.
 */
package app.school

import androidx.viewpager.widget.ViewPager
import app.session.CounterViewModel
import com.talmedor.activity.home.GuideMapsActivity

class PageChangeListener(private val activity: GuideMapsActivity, private val viewModel: CounterViewModel) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
        activity.binding.indicator.setCurrentPosition(position)
        // Publishing the page index lets observers of countSecond react to page changes.
        viewModel.countSecond.value=position
    }
}
