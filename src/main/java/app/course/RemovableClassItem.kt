package app.course

import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.order.ClassDetail
import com.talmedor.bean.order.ClassDetailBase

/**
 * 可移除的课程班项：继承 [SelectableClassItem]，带删除回调。
 */
class RemovableClassItem(
    clazz: ClassDetail,
    activity: BaseActivity,
    /** 删除回调 */
    val onDelete: (Array<String>) -> Unit,
    /** 选择回调 */
    onItemSelect: ((Toggleable, ClassDetailBase) -> Unit)?
) : SelectableClassItem(clazz, activity, R.layout.item_course_removable, onItemSelect)
