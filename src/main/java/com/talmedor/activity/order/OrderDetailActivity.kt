/*
 * Displays one order through an OrderDetailViewModel. The model is built from an Order plus an
 * optional SpecialOfferListMode, or from a UKOrder when no Order is present. All three values are
 * restored from saved state or the intent extras and written back under the keys order, special
 * and ukOrder. openOrderDetail fetches the order by id through RequestUtils and opens this screen
 * from the fetched order inside the callback. It also closes the caller when that caller is a
 * PayResultActivity.
 */
package com.talmedor.activity.order

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.base.RequestUtils
import app.flow.OrderErrorToast
import app.order.cart.OrderDetailViewModel
import app.ui.binding.InfoTextBinding
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.SpecialOfferListMode
import com.talmedor.bean.UKOrder
import com.talmedor.bean.order.Order
import java.io.Serializable

class OrderDetailActivity : BaseActivity() {

    var order: Order? = null
    var special: SpecialOfferListMode? = null
    var ukOrder: UKOrder? = null

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("order", order)
        outState.putSerializable("special", special)
        outState.putSerializable("ukOrder", ukOrder)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            order = savedInstanceState.getSerializable("order") as Order?
            special = savedInstanceState.getSerializable("special") as SpecialOfferListMode?
            ukOrder = savedInstanceState.getSerializable("ukOrder") as UKOrder?
        } else {
            val extras = intent.extras
            if (extras != null) {
                order = extras.getSerializable("order") as Order?
                special = extras.getSerializable("special") as SpecialOfferListMode?
                ukOrder = extras.getSerializable("ukOrder") as UKOrder?
            }
        }
        super.onCreate(savedInstanceState)
        val binding: InfoTextBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_detail)
        // Order takes precedence over ukOrder. With neither present, the binding gets a null
        // model.
        val viewModel = if (order != null) {
            OrderDetailViewModel(this, order!!, special)
        } else if (ukOrder != null) {
            OrderDetailViewModel(this, ukOrder!!)
        }
        else null
        binding.setModel(viewModel)
        binding.root.findViewById<TextView>(R.id.tvOriginalPrice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

    companion object {
        fun openOrderDetail(activity: BaseActivity, orderId: String) {

            RequestUtils.orderDetail(activity, orderId, OrderErrorToast)
                { order ->

                    val intent = Intent(activity, OrderDetailActivity::class.java)
                    intent.putExtra("order", order)
                    // special and ukOrder are put as explicit nulls, so the new screen reads both
                    // as null and builds its model from order.
                    intent.putExtra("special", null as Serializable?)
                    intent.putExtra("ukOrder", null as Serializable?)
                    activity.startActivity(intent)
                    // Finishing the pay-result screen means going back from the detail screen
                    // skips it.
                    if(activity is PayResultActivity){
                        activity.finish()
                    }
                }
        }
    }
}
