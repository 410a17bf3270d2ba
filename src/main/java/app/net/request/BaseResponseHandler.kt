/*
 * Empty callbacks let a subclass override only what it needs; getType's String makes HttpManager
 * pass the reply's data on as text.
 */
package app.net.request

import app.comment.net.ResultStyle
import app.dialog.util.SdkConfig
import com.selrevan.mylibrary.ToastUtils
import okhttp3.Call
import java.lang.reflect.Type

/**
 * The default handling: a 401 opens the login through SdkConfig.login, any other error shows its
 * message.
 */
abstract class BaseResponseHandler : ResponseHandler {
    override var resultStyle: ResultStyle? = null

    override fun onStart(call: Call) {}

    override fun onSuccess(result: Any?) {}

    override fun onError(code: Int, result: Any?) {
        if (code == 401) {
            // false tells the login callback the session ran out rather than the user asking.
            SdkConfig.login?.invoke(false)
        } else {
            val message = result as String?
            if (!message.isNullOrEmpty())
                ToastUtils.showToast(message)
        }
    }

    override fun onFinish() {}

    override fun getType(position: Int): Type = String::class.java
}
