/*
 * Backs a grade picker. Selecting an index saves the matching grade to the session and the cache,
 * then finishes the activity.
 */
package app.home.select

import com.lib.core.util.CacheStore
import app.util.gradeOptions
import app.dialog.ToolbarViewModel
import app.session.UserSession
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.Grade
import com.talmedor.app.student.BR

class GradeSelectDialog(activity: BaseActivity) : ToolbarViewModel(activity) {
    var title = ""
    val grades = gradeOptions
    val studentCodeMissing: Boolean
    fun selectGrade(index: Int) {
        // The index is both the grade id and the position in grades, so it must lie inside that
        // list.
        val grade = Grade(index, grades[index])
        UserSession.instance.grade = grade
        CacheStore.save(grade)
        activity!!.finish()
    }

    fun currentGradeId(): Int {
        val grade: Grade? = UserSession.instance.grade
        // Returns -1 when no grade has been stored yet.
        return grade?.id ?: -1
    }

    init {
        studentCodeMissing = UserSession.instance.user?.studentCode.isNullOrEmpty()
        // Back is offered only when a grade id of zero or more is already stored.
        showBack = currentGradeId() >= 0
        notifyPropertyChanged(BR.showBack)
        leftText = "设置信息"
    }
}
