/*
 * Holds the toolbar texts, an empty flag, a date text and the timetable list for the class
 * schedule screen. TimetableCallback fills timetables and updates empty.
 */
package app.course.detail

import android.view.View
import androidx.databinding.Bindable
import app.coupon.vm.ClassInfoItem
import app.dialog.ToolbarViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.study.ClassScheduleActivity

class ClassScheduleViewModel(activity: BaseActivity) : ToolbarViewModel(activity) {

    init {
        leftText = ""
        rightText = ""
    }

    /**
     * Starts as true, so the empty state shows until a timetable result arrives.
     */
    var empty = true
        @Bindable get() = field

    var dateText = ""
        @Bindable get() = field

    var timetables = arrayListOf<ClassInfoItem>()

    /**
     * The cast throws ClassCastException if the hosting activity is not a ClassScheduleActivity.
     */
    override fun onMessageClick(v: View?) {
        (activity as ClassScheduleActivity).todayClick(v)
    }
}
