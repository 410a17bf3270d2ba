/*
 * Builds one ItemAdapter row from a Timetables.Timetable, bound to item_classiteminfo as BR.item.
 * Every display value is computed once at construction from the timetable's course type and item
 * state, with a CourseItem wrapper supplying the class type.
 */
package app.coupon.vm

import androidx.databinding.Bindable
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import app.course.detail.CourseItem
import app.page.list.ItemAdapter
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.bean.Timetables
import com.talmedor.app.student.BR

class ClassInfoItem(timetable: Timetables.Timetable, activity: BaseActivity)
    : ItemAdapter.AdapterItem(activity) {
    val timetable = timetable
    override fun getItemType(): Int = R.layout.item_classiteminfo
    override fun getBindingVariable(): Int = BR.item

    val itemUi: CourseItem = CourseItem(timetable)
    val courseState = itemUi.classType //课程状态
    @get:Bindable
    val isLive = timetable.courseType == 1

    @get:Bindable
    var stateText = when (timetable.courseItemState) {
        3, 4 -> "查看回放"
        5 -> "视频过期"
        6 -> "未行课"
        else -> "进入教室"
    }
    /**
     * States 1 and 3 count as active and pick the themed border below; every other state gets the
     * grey one.
     */
    var active = timetable.courseItemState == 1 || timetable.courseItemState == 3
    var background = if (active) {
        ToastUtils.getDrawable(R.drawable.shape_radius_4_line_them)
    } else {
        ToastUtils.getDrawable(R.drawable.shape_radius_4_line_gray)
    }
}
