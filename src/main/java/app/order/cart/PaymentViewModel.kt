/*
 * Holds the payment screen state for the Order passed in the activity intent under the key order.
 * It derives its texts once and starts a countdown from the order's remaining seconds.
 */
package app.order.cart

import app.dialog.ToolbarViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.order.Order
import com.talmedor.app.student.BR

internal class PaymentViewModel(activity: BaseActivity) : ToolbarViewModel(activity) {
    companion object {
        @JvmField var pendingOrderId = ""
    }

    /**
     * Every text below dereferences this with !!, so a missing order extra throws during
     * construction.
     */
    var order = this.activity?.intent?.extras?.getSerializable("order") as Order?
    val orderIdText = "订单号：${order!!.orderId}"
    var countdownText = "请尽快支付，--分--秒后将取消订单"
        set(value) {
            field = value
            notifyPropertyChanged(BR.timerDown)
        }
    val receiptsText = "¥ ${order!!.receiptsMoneyStr ?: "未知"}"
    val totalText = "¥${order!!.totalMoneyStr ?: "未知"}"
    var canPay = true
    val payButtonText = "立即支付  $receiptsText"

    init {
        titleText = "支付"
        OrderCountdownTimer(
            this,
            order!!.surplusSecond ?: 0,
            (order!!.surplusSecond ?: 0) * 1000,
            1000
        ).start()
    }
}
