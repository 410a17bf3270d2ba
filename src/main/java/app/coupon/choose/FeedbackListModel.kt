/*
 * Holds the feedback list shown by an ItemAdapter. loadFeedbackList requests the feedback endpoint
 * and, on a result, replaces items with one FeedbackItem per entry, then notifies data binding and
 * the adapter.
 */
package app.coupon.choose

import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.FeedBackModel
import app.dialog.BaseViewModel
import app.page.list.ItemAdapter
import app.comment.net.HttpCacheRequest
import app.net.request.ResultListener
import app.coupon.vm.FeedbackItem
import com.talmedor.app.student.BR

class FeedbackListModel(activity: BaseActivity) : BaseViewModel(activity) {

    /**
     * The adapter wraps this same list, so items must be changed in place and followed by
     * notifyDataSetChanged.
     */
    val items = ArrayList<ItemAdapter.AdapterItem>()
    val adapter = ItemAdapter(items)
    var keyword = ""

    /**
     * 获取反馈列表
     */
    fun loadFeedbackList() {
        HttpCacheRequest("/px-uci/feedback/list").apply {
            join(this@FeedbackListModel)
            executeWithListener(object : ResultListener<ArrayList<FeedBackModel>>() {
                override fun onResult(feedBackList: ArrayList<FeedBackModel>) {
                    items.clear()
                    items.addAll(feedBackList.map { FeedbackItem(it, activity!!) })
                    notifyPropertyChanged(BR.itemFaceBackList)
                    adapter.notifyDataSetChanged()
                }
            })
        }
    }
}
