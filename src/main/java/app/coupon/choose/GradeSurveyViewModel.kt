/*
 * Drives a grade survey form whose grades and per-grade subjects come from the intent's map extra.
 * One grade is preselected during init, and each selection rebuilds scoreItems from that grade's
 * subjects. A lazily built options picker lists the grades and feeds each choice back through
 * GradePickerListener into selectedGrade. With no grades, init finishes the activity.
 */
package app.coupon.choose

import app.coupon.vm.ScoreItem
import app.dialog.ActivityNavigator
import app.dialog.ToolbarViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.QueGrade
import com.talmedor.bean.QueGradesAndSubjects
import com.talmedor.bean.QueSubject
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.talmedor.app.student.BR

class GradeSurveyViewModel(activity: BaseActivity) : ToolbarViewModel(activity) {
    var selectedGrade: QueGrade? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.grade)
            scoreItems.clear()
            // The non-null assertion means assigning null throws; a grade whose code has no
            // subject entry leaves scoreItems empty.
            subjectsByGrade[value!!.code]?.forEach { subject ->
                scoreItems.add(ScoreItem(subject))
            }
            notifyPropertyChanged(BR.items)
        }

    var queId: Int? = null
    var surveyData: QueGradesAndSubjects? = null
    val grades = arrayListOf<QueGrade>()
    val subjectsByGrade = hashMapOf<String, ArrayList<QueSubject>>()
    var endTimeText: String = ""
    val scoreItems = arrayListOf<ScoreItem>()

    val gradePicker: OptionsPickerView<QueGrade> by lazy {
        val builder = OptionsPickerBuilder(activity, GradePickerListener(this))
        ActivityNavigator.onEvent(activity, "")
        builder.build<QueGrade>().apply {
            setPicker(grades, null, null)
        }
    }

    init {
        titleText = "填写成绩"
        activity.intent.extras?.also {
            queId = it.getSerializable("queId") as Int?
            surveyData = it.getSerializable("map") as QueGradesAndSubjects?
        }
        grades.addAll(surveyData?.grades ?: arrayListOf())
        subjectsByGrade.putAll(surveyData?.subjects ?: hashMapOf())
        if (grades.isNotEmpty()) {
            var index = 0;
            // Prefers the first grade with lately == 1, else the first grade; for grades A(0),
            // B(1), C(1), B is selected.
            var grade = grades.firstOrNull { it.lately == 1 }
            if (grade == null) {
                grade = grades[index]
            }
            selectedGrade = grade
        } else {
            activity.finish()
        }
        // A missing endTime is shown as 无限期.
        endTimeText = "问卷截止时间：${surveyData?.endTime ?: "无限期"}"
        notifyPropertyChanged(BR.expire)
    }
}
