package app.coupon.choose

import app.util.UIUtils

class FeedbackReloadListener(private val owner: FeedbackListModel): Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        UIUtils.showToast("")
        owner.run {
            keyword = ""
            notifyPropertyChanged(215)
            loadFeedbackList()
        }
    }
}
