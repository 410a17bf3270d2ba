/*
 * Turns a clock-in result into a student row bound as BR.itemTaskStudentInfo, with a name and a
 * completed-task count line.
 */
package app.coupon.vm

import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import app.page.list.ItemAdapter
import com.talmedor.bean.ClockList
import com.talmedor.app.student.BR

class TaskStudentItem(clockResult: ClockList.ResultBean,
                      activity: BaseActivity) : ItemAdapter.AdapterItem(activity) {
    override fun getItemType(): Int = R.layout.item_task_student_info
    override fun getBindingVariable(): Int = BR.itemTaskStudentInfo
    var clockResult = clockResult
    /**
     * When the result has no name, the placeholder text is used instead.
     */
    var name = if (clockResult.name != null) clockResult.name else "暂无"
    var summaryText = "共完成${clockResult.count}个任务"
}
