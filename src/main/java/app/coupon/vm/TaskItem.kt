/*
 * Row model for one activity task, bound as BR.itemTask rather than BR.item; the index label,
 * name, id and clock text are all fixed at construction.
 */
package app.coupon.vm

import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.MyActivityModel
import com.talmedor.app.student.BR

class TaskItem(bean: MyActivityModel.ResultBean.TaskListBean, var activityName: String, activity: BaseActivity) :
    ItemAdapter.AdapterItem(activity) {

    override fun getItemType(): Int = R.layout.item_task

    override fun getBindingVariable(): Int = BR.itemTask

    var taskIndexText = "任务${bean.index}："
    var taskName: String = bean.name
    var taskId = bean.id
    var clockText: String = ""

    /**
     * Clock text is set only when isClock() returns 0: status 2 gives "去打卡", status 3 gives "补打卡",
     * and any other status leaves it empty.
     */
    init {
        if (bean.isClock() == 0) {
            if (bean.status == 2) {
                clockText = "去打卡"
            } else if (bean.status == 3) {
                clockText = "补打卡"
            }
        }
    }
}
