/*
 * Shows a coupon selection list. The class codes, transaction id and already-used coupon codes
 * come from saved state or the launch intent, and are saved back under the same keys. A lazily
 * built CouponSelectViewModel receives this activity and the used codes. Any RESULT_OK result
 * reloads the coupon list. Back presses go to the view model instead of the default handling.
 */
package com.talmedor.activity.me

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ui.binding.ModelItemBinding
import app.coupon.choose.CouponSelectViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import app.util.AppUtils

class CouponActivity : BaseActivity() {
    private var useCouponCodes: ArrayList<String>? = null
    private var classCodes: String? = null
    private var transactionId: String? = null

    companion object

    /**
     * Being lazy, it reads useCouponCodes on first access, which onCreate fills beforehand; a null
     * list becomes an empty ArrayList.
     */
    private val coupon: CouponSelectViewModel by lazy { CouponSelectViewModel(this, useCouponCodes ?: ArrayList()) }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state takes priority; otherwise the values come from the intent extras, and each
        // stays null if its key is absent.
        if (savedInstanceState != null) {
            classCodes = savedInstanceState.getString("classCodes")
            transactionId = savedInstanceState.getString("transactionId")
            useCouponCodes = savedInstanceState.getSerializable("useCouponCodes") as ArrayList<String>?
        } else {
            intent?.extras?.also {
                classCodes = it.getString("classCodes")
                transactionId = it.getString("transactionId")
                useCouponCodes = it.getSerializable("useCouponCodes") as ArrayList<String>?
            }
        }

        super.onCreate(savedInstanceState)
        val binding = AppUtils.bindContentView(this, R.layout.activity_coupon) as ModelItemBinding
        binding.setModel(coupon)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("classCodes", classCodes)
        outState.putString("transactionId", transactionId)
        outState.putSerializable("useCouponCodes", useCouponCodes)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any child that returns RESULT_OK triggers a reload.
        if (resultCode == Activity.RESULT_OK) {
            coupon.loadCouponList()
        }
    }

    override fun onBackPressed() {
        val viewModel = coupon
        // super.onBackPressed is not called here, so whether the activity closes is left to
        // onBackClick.
        viewModel.onBackClick(null)
    }
}
