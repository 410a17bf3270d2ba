/*
 * Reads orderSign from the response bundle and passes it to the callback only when it is non-null
 * and non-empty; otherwise it shows a server data error toast.
 */
package app.flow

import app.data.ParamBundle
import com.selrevan.mylibrary.ToastUtils

/**
 * 获取订单签名
 */
class OrderSignExtractor(
    private val callback: (CharSequence) -> Unit
) : (ParamBundle) -> Unit {

    override fun invoke(params: ParamBundle) {
        val orderSign = params.getString("orderSign")
        if (orderSign != null && orderSign!!.isNotEmpty()) {
            callback(orderSign)
        } else {
            ToastUtils.showToast("服务器数据异常")
        }
    }
}
