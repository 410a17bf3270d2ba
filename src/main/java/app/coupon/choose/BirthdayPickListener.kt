package app.coupon.choose

import android.view.View
import java.text.SimpleDateFormat
import java.util.Date

class BirthdayPickListener(private val owner: StudentInfoViewModel,
private val formatter: SimpleDateFormat
): d.g.a.i.g {
    override fun a(date: Date, v: View?) {
        // This uses the same format the picker parsed with, so the dotted text round-trips.
        owner.birthday = formatter.format(date)
        owner.notifyPropertyChanged(18)
    }
}
