/*
 * Edits a shipping address passed in as the "address" extra, binding an AddressEditViewModel to
 * the card layout. The address is kept in saved state so it survives recreation.
 */
package com.talmedor.activity.me

import android.os.Bundle
import app.ui.binding.AbstractCardBinding
import app.coupon.choose.AddressEditViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.ShippingAddress
import app.util.AppUtils

class EditAddressActivity : BaseActivity() {
    private var address: ShippingAddress? = null

    companion object;

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state takes priority over the launch intent when both could supply the address.
        address = if (null != savedInstanceState) {
            savedInstanceState.getSerializable("address") as ShippingAddress?
        } else {
            intent?.extras?.getSerializable("address") as ShippingAddress?
        }
        super.onCreate(savedInstanceState)
        // Without an address there is nothing to edit, so the activity closes before any layout is
        // inflated.
        if (address == null) {
            finish()
            return
        }
        val binding = AppUtils.bindContentView(this, R.layout.activity_edit_address) as AbstractCardBinding
        binding.setCard(AddressEditViewModel(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("address", address)
        super.onSaveInstanceState(outState)
    }
}
