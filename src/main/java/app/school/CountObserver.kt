/*
 * Passes each new Int value to the page indicator as its number of dots.
 */
package app.school

import androidx.lifecycle.Observer
import com.talmedor.activity.home.GuideMapsActivity

class CountObserver(private val activity: GuideMapsActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        activity.binding.indicator.setCount(value)
    }
}
