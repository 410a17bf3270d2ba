/*
 * Builds the display fields of a class-list row from one of three sources: a full class detail, a
 * UK order, or a bare name with a selection state. Each constructor assigns every val and falls
 * back to fixed placeholder text through AppUtils.orDefault where a source value is missing. The
 * order and name constructors leave every text except the class name empty. courseType is derived
 * first because the room text depends on it.
 */
package app.course

import com.selrevan.mylibrary.ToastUtils
import app.util.AppUtils
import app.page.list.ItemAdapter.AdapterItem
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.BR
import com.talmedor.app.student.R
import com.talmedor.bean.UKOrder
import com.talmedor.bean.order.ClassDetail

/**
 * 课程班列表 item 基类
 */
open class ClassCourseItem : AdapterItem {

    val className: String
    val gradeName: String
    val subjectName: String
    val classNumber: String
    val dateRange: String
    val courseType: Int
    val timeDesc: String
    val roomName: String
    val teacherName: String
    var selectState: Int

    override fun getBindingVariable(): Int = BR.item
    override fun getItemType(): Int = R.layout.item_order_course

    constructor(clazz: ClassDetail, activity: BaseActivity) : super(activity) {
        selectState = 1
        val labelCodes = clazz.labelCodes?.split(",") ?: emptyList()
        // Label codes arrive as one comma-separated string, and double_teacher_class is checked
        // before live_streaming. So "live_streaming,double_teacher_class" gives 2, and a null or
        // unmatched string gives 0.
        courseType = if ("double_teacher_class" in labelCodes) {
            2
        } else if ("live_streaming" in labelCodes) {
            1
        } else {
            0
        }
        className = AppUtils.orDefault(clazz.className, "朴新学习班")
        gradeName = AppUtils.orDefault(clazz.gradeName, "未知")
        subjectName = AppUtils.orDefault(clazz.subjectName, "未知")
        classNumber = "班号 " + clazz.classCode
        dateRange = AppUtils.orDefault(clazz.beginDate, "未知时间") + " — " + AppUtils.orDefault(clazz.endDate, "未知时间")
        timeDesc = AppUtils.orDefault(clazz.timeDesc, "待定")
        // Live-streaming classes (type 1) show a recommend string resource in place of a room, so
        // their room name is ignored.
        roomName = if (courseType == 1) {
            ToastUtils.getString(R.string.app_recommend)
        } else {
            AppUtils.orDefault(clazz.roomName, "暂无上课教室")
        }
        teacherName = AppUtils.orDefault(clazz.teacherName, "朴新名师")
    }

    constructor(order: UKOrder) : super() {
        selectState = 1
        // -1 marks order-built rows, a value that none of the label-code branches produce.
        courseType = -1
        className = AppUtils.orDefault(order.ukClassName, "朴新在线学习班")
        gradeName = ""
        subjectName = ""
        classNumber = ""
        dateRange = ""
        timeDesc = ""
        roomName = ""
        teacherName = ""
    }

    constructor(className: String, selectState: Int) : super() {
        this.selectState = selectState
        courseType = 1
        this.className = AppUtils.orDefault(className, "朴新特价学习班")
        gradeName = ""
        subjectName = ""
        classNumber = ""
        dateRange = ""
        timeDesc = ""
        roomName = ""
        teacherName = ""
    }
}
