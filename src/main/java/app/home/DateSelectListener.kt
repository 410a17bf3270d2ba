package app.home

import android.view.View
import java.util.Date
import com.bigkoo.pickerview.listener.OnTimeSelectListener

class DateSelectListener(private val owner: HomeCallbackOwner) : OnTimeSelectListener {
    /**
     * The chosen date is ignored here; only cbDate is unchecked.
     */
    override fun onTimeSelect(date: Date?, v: View?) {
        owner.fragment.binding.cbDate.isChecked = false
    }
}
