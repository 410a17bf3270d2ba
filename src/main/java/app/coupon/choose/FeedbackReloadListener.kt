/*
 * Ignores its Boolean argument, shows a toast, clears the owner's keyword and notifies its
 * binding, then reloads the feedback list.
 */
package app.coupon.choose

import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.BR

class FeedbackReloadListener(private val owner: FeedbackListModel): Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        ToastUtils.showToast("")
        owner.run {
            keyword = ""
            notifyPropertyChanged(BR.strFeedBackContent)
            loadFeedbackList()
        }
    }
}
