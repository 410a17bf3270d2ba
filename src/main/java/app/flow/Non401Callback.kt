/*
 * Delivers an empty timetable list for every code and returns true unless the code is 401.
 */
package app.flow

import java.util.ArrayList
import com.talmedor.bean.Timetables

class Non401Callback(
    private val callback: (ArrayList<Timetables.Timetable>) -> Unit
) : (Int, String) -> Boolean {

    override fun invoke(code: Int, message: String): Boolean {
        callback(ArrayList())
        return code != 401
    }
}
