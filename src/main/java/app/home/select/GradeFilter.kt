/*
 * Turns a CGSASRelation into the grade choices of the holder's SelectClass. Each grade keeps only
 * the schools allowed for the session user and is dropped if none remain. A default grade is then
 * picked, the groups are rebuilt, both bindings are notified and the classes are reloaded.
 */
package app.home.select

import app.session.UserSession
import app.util.toTwoDigitCode
import com.talmedor.bean.CGSASRelation
import com.talmedor.vm.home.SelectClass
import com.talmedor.app.student.BR

class GradeFilter(private val holder: SelectClass.RelationCallback) : (CGSASRelation) -> Unit {
    override fun invoke(it: CGSASRelation) {
        val list = it.grades ?: arrayListOf()

        val gs = arrayListOf<CGSASRelation.Grade>()
        val schoolCode = UserSession.instance.user?.schoolCode
        for (grade in list) {

            // There are three cases. With no school code and logged in, all schools are kept. With
            // no school code and logged out, code "10" is dropped. Otherwise only schools with the
            // user's school code are kept.
            val schools = if (schoolCode.isNullOrEmpty()) {// 学校code为空
                if (UserSession.loginState.value == true) {//已登录
                    grade.schools
                } else {//未登录，去掉学校code为10的学校
                    grade.schools?.filter { school ->
                        school.code != "10"
                    } as? ArrayList<CGSASRelation.School>
                }
            } else {//学校code不为空,过滤出学校code和当前学校codes匹配的学校
                grade.schools?.filter { school ->
                    (school.code) == schoolCode
                } as? ArrayList<CGSASRelation.School>
            }
            if (schools.isNullOrEmpty()) {//学校为空，忽略该年级
            } else {//有属于当前学校的年级
                // This overwrites the grade's own school list, so the passed relation is changed
                // in place.
                grade.schools = schools
                gs.add(grade)
            }
        }

        holder.selectClass.gradeGroups.clear()
        holder.selectClass.grade = if (gs.isEmpty()) {
            null
        } else {
            // Prefers the grade whose code equals toTwoDigitCode of the session grade id, using -1
            // when there is none, and otherwise takes the first kept grade.
            gs.find { it.code == toTwoDigitCode(UserSession.instance.grade?.id ?: -1) } ?: gs[0]
        }
        SelectClass.buildGradeGroups(holder.selectClass, gs)
        holder.selectClass.notifyPropertyChanged(BR.gradeTypeList)
        holder.selectClass.notifyPropertyChanged(BR.grade)
        holder.selectClass.loadClasses()
    }
}
