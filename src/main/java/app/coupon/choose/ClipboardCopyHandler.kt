package app.coupon.choose

import android.text.TextUtils
import app.base.RequestUtils
import app.util.UIUtils

class ClipboardCopyHandler(private val owner: MessageItemModel) : Function1<String, Unit> {
    override fun invoke(url: String) {
        if (TextUtils.isEmpty(url)) {
            UIUtils.showToast("")
        } else {
            RequestUtils.startUkWebPage(owner.activity!!, url)
        }
    }
}
