/*
 * Stores a picked date on the student view model as text in the formatter's pattern, then notifies
 * the bound birthday property.
 */
package app.coupon.choose

import android.view.View
import java.text.SimpleDateFormat
import java.util.Date
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.talmedor.app.student.BR

class BirthdayPickListener(private val owner: StudentInfoViewModel,
private val formatter: SimpleDateFormat
): OnTimeSelectListener {
    override fun onTimeSelect(date: Date, v: View?) {
        owner.birthday = formatter.format(date)
        owner.notifyPropertyChanged(BR.birthday)
    }
}
