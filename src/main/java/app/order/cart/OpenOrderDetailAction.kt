/*
 * Opens OrderDetailActivity for the owner's order with the chosen special offer; order!! and
 * activity!! throw if either is missing. When the caller is a PayResultActivity, that screen is
 * finished afterwards.
 */
package app.order.cart

import android.content.Intent
import com.talmedor.activity.order.OrderDetailActivity
import com.talmedor.activity.order.PayResultActivity
import com.talmedor.bean.SpecialOfferListMode
import java.io.Serializable

class OpenOrderDetailAction(private val owner: OrderItemViewModel) : (SpecialOfferListMode) -> Unit {
    override fun invoke(item: SpecialOfferListMode) {
        val activity = owner.activity
        val order = owner.order!!
        val intent = Intent(activity!!, OrderDetailActivity::class.java)
        intent.putExtra("order", order)
        intent.putExtra("special", item)
        // The cast selects the Serializable overload of putExtra, because a bare null matches
        // several overloads.
        intent.putExtra("ukOrder", null as Serializable?)
        activity.startActivity(intent)
        if (activity is PayResultActivity) activity.finish()
    }
}
