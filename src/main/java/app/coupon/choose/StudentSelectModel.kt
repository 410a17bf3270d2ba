/*
 * View model for choosing a student from studentList. rebuildItems wraps each student in a
 * StudentCutModel whose callback walks items, setting selected false and isUsed 0 on each item
 * that is not this, then refreshes the summary. updateSummary copies the first selected item's
 * student into the bound name, number, phone and school fields and rebuilds selectedItems.
 */
package app.coupon.choose

import com.selrevan.mylibrary.BaseActivity
import com.talmedor.comment.bean.Student
import app.dialog.ToolbarViewModel
import app.coupon.vm.StudentCutModel
import app.base.RequestUtils
import app.util.maskPhoneNumber
import com.talmedor.app.student.BR

class StudentSelectModel(
    activity: BaseActivity,
    val showAll: Boolean,
    val studentList: ArrayList<Student>
) : ToolbarViewModel(activity) {

    val items = ArrayList<StudentCutModel>()
    val selectedItems = ArrayList<StudentCutModel>()

    var name = ""
    var sn = ""
    var displayName = ""
    var schoolName = ""

    init {
        titleText = if (showAll) "" else ""
        rebuildItems()
    }

    fun updateSummary() {
        selectedItems.clear()
        var m = items.find { it.selected }?.student
        // The name falls back to the student's phone when studentName is null. With no selection,
        // every field becomes an empty string.
        val studentName = m?.studentName ?: (if (m != null) RequestUtils.getStudentPhone(m) else null)
        name = "${studentName ?: ""}"
        notifyPropertyChanged(BR.nameCurrent)
        sn = "${m?.studentSn ?: ""}"
        notifyPropertyChanged(BR.noCurrent)
        displayName = "${((if (m != null) RequestUtils.getStudentPhone(m) else null) ?: "").maskPhoneNumber()}"
        notifyPropertyChanged(BR.phoneCurrent)
        schoolName = "${m?.schoolName ?: ""}"
        notifyPropertyChanged(BR.schoolCurrent)
        // selectedItems is rebuilt from scratch: all items when showAll is set, otherwise only the
        // unselected ones.
        selectedItems.addAll(if (showAll) items else items.filter { !it.selected })
        notifyPropertyChanged(BR.list)
    }

    /**
     * 刷新列表
     */
    fun rebuildItems() {
        items.clear()
        items.addAll(studentList.map { StudentCutModel(activity!!, showAll, it) {
            for (item in items) {
                if (item != this) {
                    item.selected = false
                    item.student.isUsed = 0
                }
            }
            updateSummary()
        } })
        updateSummary()
    }
}
