/*
 * Marks dates on the schedule calendar: each string has its dashes removed to form a key, and
 * every key maps to one shared Calendar.
 */
package app.study.schedule

import com.haibin.calendarview.Calendar
import com.talmedor.activity.study.ClassScheduleActivity

class ScheduleDatesAction(
    val activity: ClassScheduleActivity
) : (ArrayList<String>) -> Unit {

    override fun invoke(dates: ArrayList<String>) {
        val calendar = Calendar()
        val map = HashMap<String, Calendar>()
        dates.forEach {
            map[it.replace("-", "")] = calendar
        }
        activity.binding.calendarView.setSchemeDate(map)
    }
}
