/*
 * Result listener for the ended-activities request. It rebuilds the view model's endedItems from
 * the response, then sets the empty-state text and flag and notifies each bound property. A null
 * result list leaves endedItems empty, so showEmpty becomes true.
 */
package app.clock.tasks

import com.talmedor.bean.MyActivityModel
import app.coupon.vm.ClockFinishItem
import app.net.request.ResultListener
import com.talmedor.app.student.BR

class EndedActivitiesCallback(
        val viewModel: MyActivitiesViewModel
) : ResultListener<MyActivityModel>() {
    override fun onResult(data: MyActivityModel) {
        viewModel.run {
            endedItems.clear()
            val activity = activity!!
            data.result?.forEach { endedItems.add(ClockFinishItem(it, activity)) }
            notifyPropertyChanged(BR.itemClockFinishList)
            emptyText = "您暂无已结束的活动"
            notifyPropertyChanged(BR.strEmpty)
            showEmpty = endedItems.isEmpty()
            notifyPropertyChanged(BR.showEmpty)
        }
    }
}
