/*
 * Shows the outcome of a payment for one order through a PayResultDialog model. The order id and
 * success flag come from saved state or the intent extras and are saved back for recreation.
 * openPayResult launches this screen and then finishes every PayActivity found in
 * BaseActivity.activities.
 */
package com.talmedor.activity.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.order.cart.PayResultDialog
import app.ui.binding.ModelBinding2
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import java.io.Serializable

class PayResultActivity : BaseActivity() {

    var orderId: String? = null
    /**
     * Boxed Boolean so it can go through putSerializable. A missing value is treated as false when
     * the model is built.
     */
    var success: Boolean? = null

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("orderId", orderId)
        outState.putSerializable("success", success)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            this.orderId = savedInstanceState.getString("orderId")
            this.success = savedInstanceState.getSerializable("success") as Boolean?
        } else {
            this.intent.extras?.apply {
                this@PayResultActivity.orderId = this.getString("orderId")
                this@PayResultActivity.success = this.getSerializable("success") as Boolean?
            }
        }
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<ModelBinding2>(this, R.layout.activity_pay_result)

        // orderId must have been supplied; a null here throws at the !! operator.
        val payResultDialog = PayResultDialog(this, success ?: false, orderId!!)
        binding.setModel(payResultDialog)
    }

    companion object {

        fun openPayResult(activity: Activity, orderId: String, success: Boolean) {
            val intent = Intent(activity, PayResultActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("success", success as Serializable)
            activity.startActivity(intent)
            // Close any payment screens still open behind the result
            val activityLinkedList = BaseActivity.activities
            // Matches are copied out first and finished in a second loop, so no finish() call runs
            // while BaseActivity.activities is being iterated.
            val payActivities: MutableList<PayActivity> =
                ArrayList<PayActivity>()
            for (candidate in activityLinkedList) {
                if (candidate is PayActivity) {
                    payActivities.add(candidate)
                }
            }
            for (payActivity in payActivities) {
                payActivity.finish()
            }
        }
    }
}
