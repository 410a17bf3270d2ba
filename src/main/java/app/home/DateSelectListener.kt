/*
 * When a picker time is confirmed, clears the select-all checkbox; the chosen date is not used
 * here.
 */
package app.home

import android.view.View
import java.util.Date
import com.bigkoo.pickerview.listener.OnTimeSelectListener

class DateSelectListener(private val owner: VipStudyFragment) : OnTimeSelectListener {
    override fun onTimeSelect(date: Date?, v: View?) {
        owner.binding.checkAll.isChecked = false
    }
}
