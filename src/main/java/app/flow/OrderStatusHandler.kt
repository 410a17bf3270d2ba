/*
 * Treats exactly the string "false" as a failed order and shows the dialog bound to
 * OrderFailureToast on activtiy; any other string goes to the callback.
 */
package app.flow

import app.util.AppUtils
import com.selrevan.mylibrary.BaseActivity

/**
 * 处理订单状态
 */
class OrderStatusHandler(
    private val activtiy: BaseActivity,
    private val callback: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(s: String) {
        if (s == "false") {
            AppUtils.bindingDialog(OrderFailureToast).show(activtiy)
        } else {
            callback.invoke(s)
        }
    }
}
