/*
 * Payment screen that restores an Order from saved state or the "order" extra and stores it back
 * on save. It binds a PaymentViewModel created with this activity, and openPay is the entry point
 * that passes the order in.
 */
package com.talmedor.activity.order

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.order.cart.PaymentViewModel
import app.ui.binding.BaseHeaderBinding
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.order.Order

class PayActivity : BaseActivity() {

    var order: Order? = null

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("order", order)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            order = savedInstanceState.getSerializable("order") as Order?
        } else {
            val extras = intent.extras
            if (extras != null) {
                order = extras.getSerializable("order") as Order?
            }
        }
        super.onCreate(savedInstanceState)
        val binding= DataBindingUtil.setContentView<BaseHeaderBinding>(this, R.layout.activity_pay)
        binding.setItem(PaymentViewModel(this))
        // Assigning flags replaces all paint flags on titleText, so anti-aliasing is set alongside
        // strike-through.
        binding.titleText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

    companion object {
        /**
         * PayResultActivity later finds open instances of this class through
         * BaseActivity.activities and finishes them.
         */
        fun openPay(activity: BaseActivity, order: Order) {
            val intent = Intent(activity, PayActivity::class.java)
            intent.putExtra("order", order)
            activity.startActivity(intent)
        }
    }
}
