/*
 * Opens the given URL as a web page through the owner's activity, which must be non-null, or shows
 * a toast when the URL is empty.
 */
package app.coupon.choose

import android.text.TextUtils
import app.base.RequestUtils
import com.selrevan.mylibrary.ToastUtils

class ClipboardCopyHandler(private val owner: MessageItemModel) : Function1<String, Unit> {
    override fun invoke(url: String) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("")
        } else {
            RequestUtils.startUkWebPage(owner.activity!!, url)
        }
    }
}
