/*
 * Handles a (code, message) result for the SelectClass relation and returns false only for code
 * 401. Code 401 closes a SelectClassActivity. Every other code runs the same grade filtering and
 * rebuild steps as GradeFilter, then returns true.
 */
package app.home.select

import app.dialog.MessageCallback
import app.session.UserSession
import app.util.toTwoDigitCode
import com.talmedor.activity.home.SelectClassActivity
import com.talmedor.bean.CGSASRelation
import com.talmedor.vm.home.SelectClass
import com.talmedor.app.student.BR

class ResultHandler(private val activity: MessageCallback, private val holder: SelectClass.RelationCallback) : (Int, String) -> Boolean {
    override fun invoke(code: Int, msg: String): Boolean {
        var r = true
        if (code != 401) {
            // This list starts empty and nothing fills it. The loop below is therefore skipped, gs
            // stays empty and grade becomes null.
            val list = arrayListOf<CGSASRelation.Grade>()
            val gs = arrayListOf<CGSASRelation.Grade>()
            val schoolCode = UserSession.instance.user?.schoolCode
            for (grade in list) {
                val schools = if (schoolCode.isNullOrEmpty()) {
                    if (UserSession.loginState.value == true) {
                        grade.schools
                    } else {
                        grade.schools?.filter { school ->
                            school.code != "10"
                        } as? ArrayList<CGSASRelation.School>
                    }
                } else {
                    grade.schools?.filter { school ->
                        (school.code) == schoolCode
                    } as? ArrayList<CGSASRelation.School>
                }
                if (schools.isNullOrEmpty()) {
                } else {
                    grade.schools = schools
                    gs.add(grade)
                }
            }

            // The clear, the grade reset, the group build and both notifications still run, so the
            // grade groups are empty when loadClasses is called.
            holder.selectClass.gradeGroups.clear()
            holder.selectClass.grade = if (gs.isEmpty()) {
                null
            } else {
                gs.find { it.code == toTwoDigitCode(UserSession.instance.grade?.id ?: -1) } ?: gs[0]
            }
            SelectClass.buildGradeGroups(holder.selectClass, gs)
            holder.selectClass.notifyPropertyChanged(BR.gradeTypeList)
            holder.selectClass.notifyPropertyChanged(BR.grade)
            holder.selectClass.loadClasses()
        } else if (code == 401) {
            // Only a SelectClassActivity is finished. Any other MessageCallback stays open, yet
            // false is still returned.
            if (activity is SelectClassActivity) activity.finish()
            r = false
        }
        return r
    }
}
