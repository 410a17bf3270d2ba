/*
 * Stores a received user in SessionHolder.userData before requesting the order's detail, passing
 * close-carts and routing actions built for the same order id.
 */
package app.order.cart

import app.base.RequestUtils
import app.comment.net.SessionHolder
import app.dialog.ToolbarViewModel
import app.order.pay.CloseCartsAction
import app.order.pay.OrderRouteAction
import com.talmedor.comment.bean.User

class PayOrderCallback(private val owner: ToolbarViewModel, private val orderId: String)
    : (User) -> Unit {
    override fun invoke(user: User) {
        SessionHolder.userData.value = user
        RequestUtils.orderDetail(owner.activity!!, orderId, CloseCartsAction(owner.activity!!, orderId),
                OrderRouteAction(owner.activity!!, orderId))
    }
}
