/*
 * Flattens three course sources into one serializable display model: VipCourse, MyClassForERP and
 * Timetables.Timetable. Each constructor first decides classType and then picks locationText from
 * it. Type 1 shows a fixed recommend string, type 3 shows the video expiry date, and any other
 * type shows the classroom, each with a fallback text when the value is missing. The remaining
 * fields copy source values with empty, zero or placeholder defaults, so every field except source
 * is non-null.
 */
package app.course.detail

import com.talmedor.app.student.R
import com.talmedor.bean.MyClassForERP
import com.talmedor.bean.Timetables
import com.talmedor.bean.VipCourse
import app.util.formatSlashDate
import app.util.AppUtils
import com.selrevan.mylibrary.ToastUtils
import java.io.Serializable

class CourseItem : Serializable {
    internal constructor(course: VipCourse) {
        classCode = course.classCode ?: ""
        // Item type 1 maps to 0 and item type 2 maps to 1; any other value, including null, maps
        // to 3. For example, an item type of 2 gives classType 1.
        classType = when (course.itemType) {
            1 -> 0
            2 -> 1
            else -> 3
        }
        locationText = when (classType) {
            1 -> ToastUtils.getString(R.string.app_recommend)
            // For this source the expiry date is shown as given, while the other two constructors
            // format it with formatSlashDate.
            3 -> AppUtils.orDefault(course.videoExpiryDate, "未知")
            else -> AppUtils.orDefault(course.classAddr, "暂无上课教室")
        }
        unitName = course.courseUnitName ?: "暂无"
        title = course.courseName ?: "未知"
        teacherName = AppUtils.orDefault(course.teacherName, "宏远名师")
        teacherCode = course.teacherCode ?: ""
        timeText = "${course.courseDate} ${course.courseTimes}"
        videoCount = course.videoCount ?: 0
        count = course.count ?: 0
        courseDate = course.courseDate ?: ""
        feedbackStatus = course.feedbackStatus ?: 0
        itemCode = course.itemCode ?: ""
        subjectCode = course.subjectCode ?: ""
        gradeCode = course.gradeCode ?: ""
        courseItemState = course.courseItemState ?: 0
        source = course.source
    }

    internal constructor(erp: MyClassForERP) {
        classCode = erp.classCode ?: ""
        // A null labelCodes becomes an empty string, and splitting it gives one empty entry, so
        // neither label check matches.
        val labelCode = (erp.labelCodes ?: "").split(",")
        // The checks run in order, so the model code wins over both labels, and a class tagged
        // with both double_teacher_class and live_streaming gets 2.
        classType = when {
            "CM05008" == erp.classModelCode -> 3
            labelCode.contains("double_teacher_class") -> 2
            labelCode.contains("live_streaming") -> 1
            else -> 0
        }
        locationText = when (classType) {
            1 -> ToastUtils.getString(R.string.app_recommend)
            3 -> AppUtils.orDefault(erp.videoExpiryDate?.formatSlashDate(), "未知")
            else -> AppUtils.orDefault(erp.classRoom, "暂无上课教室")
        }
        // Puts the quarter name in 【】 in front when it is present; for example, quarter Spring and
        // class Math give 【Spring】Math.
        title = StringBuilder()
            .run {
                append(if (!erp.quarterName.isNullOrEmpty()) "【" + erp.quarterName + "】" else "")
                append(erp.className ?: "未知")
                toString()
            }
        timeText = "${erp.beginDate} — ${erp.endDate}  ${erp.timedesc}"
        erp.hasUnCheckFeedBack?.toInt()

        // Falls back to the second teacher name, then to a placeholder when both names are null.
        teacherName = erp.teacherAname ?: erp.teacherBname ?: "待定"
        teacherCode = ""
        unitName = AppUtils.orDefault(erp.subjectName, "未知")
        // ERP classes carry no per-lesson counts, date or item code, so these stay zero or empty.
        // Feedback status comes from the unchecked-feedback flag.
        videoCount = 0
        count = 0
        courseDate = ""
        feedbackStatus = erp.hasUnCheckFeedBack?.toInt() ?: 0
        itemCode = ""
        subjectCode = erp.subjectCode ?: ""
        gradeCode = erp.gradeCode ?: ""
        courseItemState = 0
        source = erp.source
    }

    internal constructor(timetable: Timetables.Timetable) {
        classCode = timetable.classCode ?: ""
        // Rows with courseType 1 use the same item-type mapping as the VipCourse constructor; all
        // other rows use the label rules of the MyClassForERP constructor.
        classType = if (timetable.courseType == 1) when {
            timetable.itemType == 1 -> 0
            timetable.itemType == 2 -> 1
            else -> 3
        } else {
            val idx = (timetable.labelCodes ?: "").split(",")
            when {
                timetable.classModelCode == "CM05008" -> 3
                idx.contains("double_teacher_class") -> 2
                idx.contains("live_streaming") -> 1
                else -> 0
            }
        }
        locationText = when (classType) {
            1 -> ToastUtils.getString(R.string.app_recommend)
            3 -> AppUtils.orDefault(timetable.videoExpiryDate?.formatSlashDate(), "未知")
            else -> AppUtils.orDefault(timetable.classAddr, "暂无上课教室")
        }
        title = timetable.className ?: "未知"
        unitName = timetable.courseUnitName ?: ""
        teacherName = AppUtils.orDefault(timetable.teacherName, "宏远名师")
        teacherCode = ""
        timeText = "${timetable.courseDate} ${timetable.courseTimes}"

        videoCount = timetable.videoCount
        count = 0
        courseDate = timetable.courseDate ?: ""
        feedbackStatus = 0
        itemCode = timetable.itemCode ?: ""
        subjectCode = timetable.subjectCode ?: ""
        gradeCode = timetable.gradeCode ?: ""
        courseItemState = timetable.courseItemState
        source = timetable.source
    }


    /**
     * 班型：1 直播，2 双师，3 视频课，其他为 0
     */
    val classType: Int

    val title: String
    val teacherName: String
    val timeText: String
    val locationText: String
    val unitName: String
    val videoCount: Int
    val count: Int
    val courseDate: String
    val classCode: String
    val teacherCode: String
    /**
     * Unlike the display fields above, these can be reassigned after construction.
     */
    var feedbackStatus: Int
    var itemCode: String
    var gradeCode: String
    var subjectCode: String
    var courseItemState: Int
    var source: Int?
}
