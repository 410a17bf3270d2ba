/*
 * Shows a screen bound to a CartViewModel built from a list of ClassDetail items. The list comes
 * from the saved state after recreation, or otherwise from the launching intent's "list" extra,
 * and is written back under the same key on save.
 */
package com.talmedor.activity.order

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.order.cart.CartViewModel
import app.ui.binding.AvatarBinding4
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.order.ClassDetail
import java.util.ArrayList

class CarDeleteActivity : BaseActivity() {

    /**
     * Kept as a field so onSaveInstanceState can persist it. It stays null when neither source
     * supplies one, and onCreate then passes an empty list instead.
     */
    var list: ArrayList<ClassDetail>? = null

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("list", list)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            list = savedInstanceState.getSerializable("list") as ArrayList<ClassDetail>?
        } else {
            val extras = intent.extras
            if (extras != null) {
                list = extras.getSerializable("list") as ArrayList<ClassDetail>?
            }
        }
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<AvatarBinding4>(this, R.layout.activity_car_delete)
        val cartViewModel = CartViewModel(this, list ?: ArrayList())
        binding.setModel(cartViewModel)
    }

    companion object {

    }
}
