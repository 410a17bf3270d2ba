package app.course.detail

import app.coupon.vm.ClassInfoItem
import com.talmedor.bean.Timetables

/**
 * 课表回调
 */
class TimetableCallback(private val owner: ClassScheduleViewModel):Function1<ArrayList<Timetables.Timetable>, Unit>{

    override fun invoke(timetableList: ArrayList<Timetables.Timetable>) {
        owner.timetables.clear()
        val items = owner.timetables
        timetableList.forEach {
            items.add(ClassInfoItem(it, owner.activity!!))
        }
        owner.notifyPropertyChanged(35)

        owner.empty = owner.timetables.isEmpty()
        owner.notifyPropertyChanged(61)
    }

}
