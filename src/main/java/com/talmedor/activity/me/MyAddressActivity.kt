package com.talmedor.activity.me

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.ui.binding.AddressBinding
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.vm.me.MyAddress

/**
 * 我的收货地址: shows the student's shipping address (reloaded each time the screen starts, so an
 * edit shows on return); the card or the add button opens EditAddressActivity.
 */
class MyAddressActivity : BaseActivity() {

	lateinit var binding: AddressBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.setContentView(this, R.layout.activity_my_address)
		val vm = MyAddress(this)
		binding.setAddress(vm)
		// The view model loads the address in onStart.
		lifecycle.addObserver(vm)
	}
}
