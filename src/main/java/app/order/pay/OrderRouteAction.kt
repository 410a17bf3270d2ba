/*
 * Routes a loaded order: it starts OrderActivity, opens the page its state selects, then finishes
 * the calling activity and any open CartActivity.
 */
package app.order.pay

import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.order.CartActivity
import com.talmedor.activity.order.OrderActivity
import com.talmedor.activity.order.PayActivity
import com.talmedor.activity.order.PayResultActivity
import com.talmedor.bean.order.Order

class OrderRouteAction(
    val activity: BaseActivity,
    val orderId: String
) : (Order) -> Unit {

    override fun invoke(order: Order) {
        activity.startActivity(OrderActivity::class.java)
        // Opens the page that matches the order's state
        when (order.state) {
            1 -> PayResultActivity.openPayResult(activity, orderId, true)
            // Any state outside 1 to 5, for example 0 or 6, falls to the else branch and opens
            // PayActivity with the order itself.
            2, 3, 4, 5 -> PayResultActivity.openPayResult(activity, orderId, false)
            else -> PayActivity.openPay(activity, order)
        }
        activity.finish()
        BaseActivity.activities.filterIsInstance<CartActivity>().forEach { it.finish() }
    }
}
