/*
 * Builds a task row from TaskListModel.ResultBean, bound as BR.item. The bean's type and comment
 * flag map to a status label and icon, and mode maps to an arrow icon, all fixed at construction.
 */
package app.coupon.vm

import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import app.page.list.ItemAdapter
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.bean.TaskListModel
import com.talmedor.app.student.BR

class TaskInfoItem(mode: Int, index: Int, bean: TaskListModel.ResultBean,
                   activity: BaseActivity) : ItemAdapter.AdapterItem(activity) {
    var mode = mode
    override fun getItemType(): Int = R.layout.item_task_info
    override fun getBindingVariable(): Int = BR.item
    var title = "任务${bean.index}："
    var name = bean.name
    var dateRange = "活动周期：${bean.startTime}至${bean.endTime}"
    var taskId = bean.id
    var commentState = bean.isComment
    /**
     * Types 1 and 2 read as commented when isComment is 1 and as clocked in otherwise; any other
     * type reads as not clocked in.
     */
    var statusText = when(bean.type){
        1->{
            if(bean.isComment==1){
                "已点评"
            }else{
                "已打卡"
            }
        }
        2->{
            if(bean.isComment==1){
                "已点评"
            }else{
                "已打卡"
            }
        }
        else->{
            "未打卡"
        }
    }
    /**
     * Only type 1 picks between the commented and clocked icons. Type 2 and all other types get
     * the clock-in icon, so a commented type-2 task shows the commented label next to the clock-in
     * icon.
     */
    val statusIcon = when (bean.type) {
        1 -> {
            if(commentState == 1){
                ToastUtils.getDrawable(R.mipmap.ico_commed)
            }else{
                ToastUtils.getDrawable(R.mipmap.ico_clock_ed)
            }
        }
        2 -> ToastUtils.getDrawable(R.mipmap.ico_clock_in)
        else -> ToastUtils.getDrawable(R.mipmap.ico_clock_in)
    }
    /**
     * Mode 3 shows the grey arrow; mode 2 and every other mode show the instructions icon.
     */
    val arrowIcon = when (this.mode) {
        2 -> {
            ToastUtils.getDrawable(R.mipmap.study_icon_instructions)
        }
        3 -> {
            ToastUtils.getDrawable(R.mipmap.icon_jiantou_gray)
        }
        else -> {
            ToastUtils.getDrawable(R.mipmap.study_icon_instructions)
        }
    }
    var completedIcon = ToastUtils.getDrawable(R.mipmap.ico_clock_ed)
}
