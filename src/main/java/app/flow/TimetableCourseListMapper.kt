/*
 * Extracts the course item list from Timetables, substituting an empty list for null.
 */
package app.flow

import com.talmedor.bean.Timetables
import java.util.ArrayList

class TimetableCourseListMapper(
    private val callback: (ArrayList<Timetables.Timetable>) -> Unit
) : (Timetables) -> Unit {

    override fun invoke(timetables: Timetables) {
        val list = timetables.courseItemModels ?: ArrayList()
        callback(list)
    }
}
