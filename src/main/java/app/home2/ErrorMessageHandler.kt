/*
 * Shows a "server busy" toast when the URL is empty; otherwise opens the URL as a web page through
 * RequestUtils.startUkWebPage with the view model's activity.
 */
package app.home2

import android.text.TextUtils
import app.base.RequestUtils
import app.dialog.BaseViewModel
import com.selrevan.mylibrary.ToastUtils

class ErrorMessageHandler(private val viewModel: BaseViewModel) : (String) -> Unit {
    override fun invoke(url: String) {
        if (TextUtils.isEmpty(url)) ToastUtils.showToast("服务器繁忙")
        else RequestUtils.startUkWebPage(viewModel.activity, url)
    }
}
