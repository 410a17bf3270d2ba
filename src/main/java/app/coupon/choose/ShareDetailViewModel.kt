/*
 * Loads the conversion details for one share code and exposes them as list items plus three count
 * texts. The constructor sets the title and starts a request joined to this view model, passing
 * the share code as its only parameter. When the result arrives, the list is rebuilt, then each
 * count text is updated and announced through its bound property. The counts come from the
 * response: the total is the list size, active entries are those not marked as quit, and the quit
 * count is the remainder.
 */
package app.coupon.choose

import app.comment.net.HttpCacheRequest
import app.coupon.vm.ShareChangeItem
import app.net.request.ResultListener
import app.dialog.ToolbarViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.MyShareListModel
import com.talmedor.bean.MyshareDatailsBean
import com.talmedor.app.student.BR

class ShareDetailViewModel(bean: MyShareListModel.ShareListEntity,
                           activity: BaseActivity
) : ToolbarViewModel(activity) {
    val detailItems = ArrayList<ShareChangeItem>()
    var className = bean.classPacketName
    var totalText = "0人"
    var quitCountText = "0人"
    var activeCountText = "0人"

    init {
        titleText = "转换详情"
        val shareCode = bean.shareCode
        val getLinkUrl = "/studentApp/openapi/client/studentclass/studentClassCtrl/queryActivityStudentConversionDetail.do"
        val params = hashMapOf<String, String>(
            "shareCode" to shareCode)
        HttpCacheRequest(getLinkUrl).run {
            join(this@ShareDetailViewModel)
            body = null
            setParams(params)
            executeWithListener(
                object : ResultListener<MyshareDatailsBean>() {
                    override fun onResult(data: MyshareDatailsBean) {
                        val nextList = data.detailList
                        // Clearing first keeps a repeated result from duplicating rows.
                        detailItems.clear()
                        nextList.forEach {
                            detailItems.add(ShareChangeItem(it, activity))
                        }
                        notifyPropertyChanged(BR.itemChangeShareList)
                        totalText = detailItems.size.toString() + "人"
                        notifyPropertyChanged(BR.totalPeople)
                        // Null entries count as active because the test is != true; for example, 5
                        // entries with 2 quit give texts for 5, 3 and 2.
                        val activeCount = nextList.count { it?.isIsQuit != true }
                        activeCountText = activeCount.toString() + "人"
                        notifyPropertyChanged(BR.noRefundPeople)
                        val quitCount = nextList.size - activeCount
                        quitCountText = quitCount.toString() + "人"
                        notifyPropertyChanged(BR.refundPeople)
                    }
                })
        }
    }
}
