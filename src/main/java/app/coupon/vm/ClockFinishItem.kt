/*
 * Turns a finished MyActivityModel.ResultBean into a list row bound as BR.itemClockFinish,
 * formatting its counts and date range into display strings at construction.
 */
package app.coupon.vm

import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import app.page.list.ItemAdapter
import com.talmedor.bean.MyActivityModel
import com.talmedor.app.student.BR

class ClockFinishItem(bean: MyActivityModel.ResultBean,
                      activity: BaseActivity) : ItemAdapter.AdapterItem(activity) {
    override fun getItemType(): Int = R.layout.item_clockfinsn
    override fun getBindingVariable(): Int = BR.itemClockFinish
    var name = bean.name
    var resultId = bean.id
    var commentCountText = "${bean.teacherCommentsCount}次"
    /**
     * When taskProgress is null, the safe call yields null inside the template, so the text reads
     * "null次".
     */
    var clockInText = "${bean.taskProgress?.clockIn}次"
    var dateRange = "活动周期：${bean.beginTime}至${bean.endTime}"
}
