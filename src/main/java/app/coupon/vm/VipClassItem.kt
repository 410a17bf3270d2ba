/*
 * Builds a VIP course row bound as BR.item from a VipCourse, wrapping it in a CourseItem and
 * deriving a state label and border drawable once at construction.
 */
package app.coupon.vm

import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import app.course.detail.CourseItem
import app.page.list.ItemAdapter
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.bean.VipCourse
import com.talmedor.app.student.BR

class VipClassItem(activity: BaseActivity, val course: VipCourse) : ItemAdapter.AdapterItem(activity) {
    override fun getItemType(): Int = R.layout.item_class_vip
    override fun getBindingVariable(): Int = BR.item

    val itemUi: CourseItem = CourseItem(course)
    var courseState = itemUi.classType //课程状态
    /**
     * States 3 and 4 get the replay text, 5 video expired, 6 not held, and anything else enter
     * classroom.
     */
    var stateText = when (course.courseItemState) {
        3, 4 -> "查看回放"
        5 -> "视频过期"
        6 -> "未行课"
        else -> "进入教室"
    }
    /**
     * States 1 and 3 count as active and get the themed border; all other states get the grey one.
     */
    var active = course.courseItemState == 1 || course.courseItemState == 3
    var background = if (active) {
        ToastUtils.getDrawable(R.drawable.shape_radius_4_line_them)
    } else {
        ToastUtils.getDrawable(R.drawable.shape_radius_4_line_gray)
    }
}
