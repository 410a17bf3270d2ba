/*
 * Counts down the payment deadline of the owning payment model, updating its countdown text each
 * tick and opening the payment result page as failed when time runs out, unless the activity is
 * finishing.
 */
package app.order.cart

import android.os.CountDownTimer
import com.talmedor.activity.order.PayResultActivity

/**
 * 倒计时
 */
internal class OrderCountdownTimer(
    private val owner: PaymentViewModel,
    secondsInFuture: Long, millisInFuture: Long, countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        if (!owner.activity!!.isFinishing)
            PayResultActivity.openPayResult(owner.activity, owner.order!!.orderId.orEmpty(), false)
    }

    override fun onTick(millisUntilFinished: Long) {
        if (owner.activity!!.isFinishing) {
            cancel()
        } else {
            // For example, 125000 ms gives 125 seconds, shown as 2 minutes and a formatted 5
            // seconds.
            val seconds = millisUntilFinished / 1000
            owner.countdownText =
                "请尽快支付，${seconds / 60}分${OrderItemViewModel.TIME_FORMAT.format(seconds % 60)}秒后将取消订单"
        }
    }
}
