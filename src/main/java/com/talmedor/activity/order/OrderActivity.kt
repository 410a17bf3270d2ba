package com.talmedor.activity.order

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.ui.binding.OrderCenterBinding
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.vm.order.OrderCenter

/**
 * My orders: the orders of the current student (paged) and the video-course orders, on
 * [OrderCenter]; each resume reloads the list of the checked tab.
 */
class OrderActivity : BaseActivity() {

    lateinit var binding: OrderCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order)
        val orderCenter = OrderCenter(this)
        binding.setOrderCenter(orderCenter)
        lifecycle.addObserver(orderCenter)
    }
}
