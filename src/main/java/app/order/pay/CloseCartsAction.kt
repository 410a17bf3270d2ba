/*
 * Ignores its Int argument, opens the pay result page with false, then finishes the given activity
 * and every open CartActivity.
 */
package app.order.pay

import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.order.CartActivity
import com.talmedor.activity.order.PayResultActivity

class CloseCartsAction(
    val activity: BaseActivity,
    val orderId: String
) : (Int) -> Unit {

    override fun invoke(value: Int) {
        PayResultActivity.openPayResult(activity, orderId, false)
        activity.finish()
        BaseActivity.activities.filterIsInstance<CartActivity>().forEach { it.finish() }
    }
}
