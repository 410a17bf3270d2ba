/*
 * Checks a map response for an errCode string. A non-empty one shows the response message, or a
 * busy fallback, as a toast; a null or empty one runs the callback.
 */
package app.flow

import app.net.request.ResultListener
import app.util.AppUtils
import com.selrevan.mylibrary.ToastUtils
import java.util.HashMap

/**
 * 处理返回response里头的ErrorCode相关
 */
class ErrorCodeResponseHandler(
    private val callback: () -> Unit
) : ResultListener<HashMap<*, *>>() {

    // 处理返回response里头的ErrorCode相关
    override fun onResult(data: HashMap<*, *>) {
        // The cast throws if errCode is present but is not a String.
        val errCode = data["errCode"] as String?
        if (!errCode.isNullOrEmpty()) {
            ToastUtils.showToast(AppUtils.orDefault(data["message"] as String?, "服务器繁忙"))
        } else {
            callback()
        }
    }
}
