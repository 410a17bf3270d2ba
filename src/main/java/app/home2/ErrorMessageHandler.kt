package app.home2

import android.text.TextUtils
import app.main.base.startUkWebPage

class ErrorMessageHandler(private val viewModel: HomeViewModel) : (String) -> Unit {
    override fun invoke(url: String) {
        // An empty URL shows a busy message. Any other URL opens a web page.
        if (TextUtils.isEmpty(url)) o.k.p.b.a.d("服务器繁忙")
        else startUkWebPage(viewModel.activity, url)
    }
}
