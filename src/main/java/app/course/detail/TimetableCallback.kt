/*
 * Turns a timetable result into ClassInfoItem entries in the schedule view model and notifies
 * binding. It then recomputes the empty flag from the refilled list.
 */
package app.course.detail

import app.coupon.vm.ClassInfoItem
import com.talmedor.bean.Timetables
import com.talmedor.app.student.BR

/**
 * 课表回调
 */
class TimetableCallback(private val owner: ClassScheduleViewModel):Function1<ArrayList<Timetables.Timetable>, Unit>{

    override fun invoke(timetableList: ArrayList<Timetables.Timetable>) {
        // The list is cleared first, so a new result replaces the earlier entries instead of
        // adding to them.
        owner.timetables.clear()
        val items = owner.timetables
        timetableList.forEach {
            items.add(ClassInfoItem(it, owner.activity!!))
        }
        owner.notifyPropertyChanged(BR.classItemInfoList)

        // empty is recomputed after the list is filled, so an empty result sets it to true.
        owner.empty = owner.timetables.isEmpty()
        owner.notifyPropertyChanged(BR.empty)
    }

}
