/*
 * When the cancel request succeeds, the owning order item's state is set to 2.
 */
package app.order.cart

class CancelResultHandler(private val owner: CancelOrderAction) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) owner.owner.owner.state = 2
    }
}
