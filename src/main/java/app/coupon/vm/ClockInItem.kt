/*
 * Wraps an activity record as a row bound as BR.itemClockIn and expands its task list into child
 * TaskItem rows, each given the activity name.
 */
package app.coupon.vm

import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import app.page.list.ItemAdapter
import com.talmedor.bean.MyActivityModel
import com.talmedor.app.student.BR

class ClockInItem(clockActivity: MyActivityModel.ResultBean,
                  activity: BaseActivity) : ItemAdapter.AdapterItem(activity) {
    override fun getItemType(): Int = R.layout.item_clockin
    override fun getBindingVariable(): Int = BR.itemClockIn
    var clockActivity = clockActivity
    val children = ArrayList<ItemAdapter.AdapterItem>()
    /**
     * Properties initialise in declaration order, so a null bean name throws NullPointerException
     * here, before init builds any children.
     */
    var name = clockActivity.name!!
    var activityId = clockActivity.id

    init {
        clockActivity.taskList.forEach {
            children.add(TaskItem(it, name, activity))
        }
    }
}
