/*
 * Loads the logged-in student's share records and exposes them as ShareCenterItem entries for the
 * bound share list. The request is sent from the constructor and joined to this view model, with
 * studentCode taken from the session user.
 */
package app.coupon.choose

import app.comment.net.HttpCacheRequest
import app.coupon.vm.ShareCenterItem
import app.net.request.ResultListener
import app.dialog.ToolbarViewModel
import app.session.UserSession
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.MyShareListModel
import com.talmedor.app.student.BR

class ShareGiftViewModel(activity: BaseActivity
) : ToolbarViewModel(activity) {
    var shareList = ArrayList<ShareCenterItem>()

    init {
        titleText = "分享有礼"
        val params = HashMap<String, String?>()
        // With no session user, the map stays empty and the request is sent without studentCode.
        UserSession.instance.user?.let {
            params["studentCode"] = it.studentCode
        }
        val url = "/studentApp/openapi/client/studentclass/studentClassCtrl/queryStudentShareRecordByStudentCode.do"
        HttpCacheRequest(url).run {
            join(this@ShareGiftViewModel)
            body = null
            setParams(params)
            executeWithListener(
                object : ResultListener<MyShareListModel>() {
                    override fun onResult(data: MyShareListModel) {
                        // Items are appended without clearing, so each result adds to the existing
                        // list.
                        data.shareList.forEach {
                            shareList.add(ShareCenterItem(it, activity))
                        }
                        notifyPropertyChanged(BR.shareCenterList)
                    }
                })
        }
    }
}
