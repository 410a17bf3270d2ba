/*
 * Starts a payment of the given type inside ActivityNavigator.runInBackground. When the toggle
 * callback reports its value, it opens the payment result page for
 * PaymentViewModel.pendingOrderId, passing that value as the success flag.
 */
package app.order.cart

import app.dialog.ActivityNavigator
import app.base.RequestUtils
import app.dial.ToggleListener
import com.talmedor.activity.order.PayResultActivity

/**
 * 支付
 */
internal class StartPaymentAction(private val viewModel: PaymentViewModel) : (String) -> Unit {
    override fun invoke(payType: String) {
        ActivityNavigator.runInBackground {
            RequestUtils.payAlipay(
                viewModel.activity,
                payType,
                object : ToggleListener {
                    override fun onToggle(on: Boolean) {
                        PayResultActivity.openPayResult(
                            viewModel.activity!!,
                            PaymentViewModel.pendingOrderId,
                            on
                        )
                    }
                }
            )
        }
    }
}
