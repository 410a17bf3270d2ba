/*
 * Builds the state for an activity detail screen. It sets the toolbar title and requests the
 * activity record once to fill the name and description strings. It also reloads the task list
 * each time the StatusViewModel's progress value emits. The setters on activityName, activityDesc
 * and descExpanded send data-binding change notices, so the bound layout refreshes as each
 * response arrives.
 */
package app.clock.tasks

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.MyActivityDetailsModel
import com.talmedor.bean.TaskListModel
import app.common.util.StatusViewModel
import app.common.util.ViewModelUtils
import app.comment.net.HttpCacheRequest
import app.coupon.vm.TaskInfoItem
import app.dialog.ToolbarViewModel
import com.talmedor.app.student.BR

/**
 * description： （活动详情界面）
 */
class ActivityDetailViewModel(
        activity: BaseActivity,
        val activityId: Int
) : ToolbarViewModel(activity) {
    /**
     * Looked up through ViewModelUtils with the activity as owner; its progress value drives the
     * task request below.
     */
    val viewModel = ViewModelUtils.getViewModel(activity, StatusViewModel::class.java)

    var tasks = ArrayList<TaskInfoItem>()

    var activityDesc = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.desc)
        }
    var activityName = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.name)
        }

    init {
        titleText = "活动详情"
        val params = hashMapOf("id" to activityId.toString())
        val request = HttpCacheRequest("/activityi/api/student/activity/get")
        request.join(activity)
        request.body = null
        request.setParams(params)
        request.execute { bean: MyActivityDetailsModel ->
            activityName = "活动名称：${bean.name}"

            if (!TextUtils.isEmpty(bean.desc)) {
                activityDesc = "活动说明：${bean.desc}"
                // Runs only for a non-empty description: a 60-character text sets the flag true,
                // and a 40-character one sets it false.
                descExpanded = bean.desc.length > 50
            }
        }
        // Each progress emission sends a new request for page 1 with up to 100 tasks, and every
        // resulting item carries that emitted status.
        viewModel.progress.observe(activity, Observer<Int> { status ->
            val owner = this.activity!!
            val taskParams = hashMapOf(
                    "activityId" to activityId.toString(),
                    "page" to "1",
                    "page_size" to "100"
            )
            val taskRequest = HttpCacheRequest("/activityi/api/student/task/list")
            taskRequest.join(owner)
            taskRequest.body = null
            taskRequest.setParams(taskParams)
            taskRequest.execute { taskBeans: TaskListModel ->
                tasks.clear()
                val activity = this.activity
                taskBeans.result.mapTo(tasks) {
                    TaskInfoItem(status, activityId, it, activity)
                }
                notifyPropertyChanged(BR.itemTaskInfoList)
            }
        })
    }

    var descExpanded = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.show)
        }
}
