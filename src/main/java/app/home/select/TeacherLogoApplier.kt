/*
 * Writes each received teacher logo into the remark of the class item with the same teacher code,
 * then notifies the teacherLogo binding.
 */
package app.home.select

import app.course.SelectableClassItem
import app.net.request.ResultListener
import com.talmedor.bean.TeacherLogo
import com.talmedor.bean.toMap
import com.talmedor.app.student.BR

class TeacherLogoApplier(private val teachers: List<SelectableClassItem>) : ResultListener<ArrayList<TeacherLogo>>() {
    override fun onResult(data: ArrayList<TeacherLogo>) {
        val tis = data.toMap()
        if (tis.isNotEmpty()) {
            for (p in teachers) {
                val teacherCode = p.classDetail.teacherCode
                if (!teacherCode.isNullOrEmpty()) {
                    // A teacher code with no logo gets an empty string, which clears any earlier
                    // remark. Items without a teacher code are left alone, and an empty map
                    // changes nothing.
                    val logo = tis[teacherCode] ?: ""
                    p.remark = logo//备注做logo
                    p.notifyPropertyChanged(BR.teacherLogo)
                }
            }
        }
    }
}
