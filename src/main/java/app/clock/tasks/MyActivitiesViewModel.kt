/*
 * Loads the student's activity list for the list screen and exposes it through data-binding
 * properties. Construction calls findById at once, which requests page 1 with status 2 and up to
 * 100 entries. Each result is wrapped in a ClockInItem inside finishList, and then the empty text
 * and the showEmpty flag are updated. ActivityFinishUnlessCode, built with the owning activity, is
 * set as the request interceptor.
 */
package app.clock.tasks

import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.MyActivityModel
import app.coupon.vm.ClockFinishItem
import app.coupon.vm.ClockInItem
import app.dialog.ToolbarViewModel
import app.net.request.ResultListener
import app.comment.net.HttpCacheRequest
import app.flow.ActivityFinishUnlessCode
import app.page.list.ItemAdapter
import com.talmedor.app.student.BR

/**
 * 描述： 我的活动列表
 */
class MyActivitiesViewModel(activity: BaseActivity) : ToolbarViewModel(activity) {
    var showEmpty = false
    // true：显示进行中的活动，false：显示已结束的活动
    @JvmField var visible = true
    var finishList = ArrayList<ItemAdapter.AdapterItem>()
    var endedItems = ArrayList<ClockFinishItem>()

    var showProgress = true

    var emptyText = ""

    init {
        findById()
    }

    fun findById() {
        // Requires a live activity; the non-null assertion throws if the activity has already been
        // cleared.
        val owner = activity!!
        val params = hashMapOf(
                "status" to 2.toString(),
                "page" to "1",
                "page_size" to "100"
        )
        val request = HttpCacheRequest("/activityi/api/student/activity/list")
        request.join(owner)
        request.body = null
        request.setParams(params)
        request.body = null
        request.setParams(params)
        request.interceptor = ActivityFinishUnlessCode(owner)
        request.executeWithListener(object : ResultListener<MyActivityModel>() {
            override fun onResult(data: MyActivityModel) {
                // Clearing first keeps a repeated call from duplicating entries; a null result
                // leaves the list empty and makes showEmpty true.
                finishList.clear()
                data.result?.apply {
                    forEach {
                        finishList.add(ClockInItem(it, activity))
                    }
                }
                notifyPropertyChanged(BR.itemClockInList)
                emptyText = "您暂无正在进行中的活动"
                notifyPropertyChanged(BR.strEmpty)
                showEmpty = finishList.isEmpty()
                notifyPropertyChanged(BR.showEmpty)
            }
        })
    }
}
