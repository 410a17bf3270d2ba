package app.coupon.vm

import app.comment.net.HttpCacheRequest
import app.page.list.ItemAdapter
import app.util.maskPhoneNumber
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.comment.bean.Student
import java.util.Locale
import com.talmedor.app.student.BR

/**
 * A student row of the account screen (item_account). [cuttable] rows (choosing a student for an
 * order) switch to the student when the row is tapped and hand it back; the others show a switch
 * button ([retry]). [selected] marks the student the account uses now; [onSelect] runs once this
 * row has become the current student.
 */
class StudentCutModel(
    activity: BaseActivity,
    @JvmField val cuttable: Boolean,
    @JvmField val student: Student,
    val onSelect: StudentCutModel.() -> Unit
) : ItemAdapter.AdapterItem(activity) {
    override fun getItemType() = R.layout.item_account
    override fun getBindingVariable() = BR.item

    @JvmField
    val title: String = student.studentName ?: student.mobile ?: ""
    @JvmField
    val subtitle: String = "学员编号：${student.studentSn ?: ""}"
    @JvmField
    val info: String = student.schoolName ?: ""
    @JvmField
    val status: String = (student.mobile ?: "").maskPhoneNumber()

    var selected: Boolean = student.isUsed == 1
        set(value) {
            field = value
            notifyPropertyChanged(BR.check)
        }

    /** Switches the account to this student (the same request as tapping a cuttable row). */
    fun retry() {
        val request = HttpCacheRequest("/px-uci/student/cutStudent")
        request.join(activity)
        request.setParams(hashMapOf("studentName" to student.studentName,
                "studentSn" to student.studentSn?.uppercase(Locale.getDefault())))
        request.execute(CutStudentCallback(activity!!, this))
    }
}
