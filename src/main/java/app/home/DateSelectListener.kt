package app.home

import android.view.View
import java.util.Date

class DateSelectListener(private val owner: HomeCallbackOwner) : d.g.a.i.g {
    /**
     * The chosen date is ignored here; only cbDate is unchecked.
     */
    override fun a(date: Date?, v: View?) {
        owner.fragment.binding.cbDate.isChecked = false
    }
}
