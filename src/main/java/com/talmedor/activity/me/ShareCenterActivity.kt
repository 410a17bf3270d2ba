/*
 * Shows the share center screen, bound to a ShareGiftViewModel built from this activity.
 */
package com.talmedor.activity.me

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.ui.binding.ItemDetailBinding
import app.coupon.choose.ShareGiftViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R

class ShareCenterActivity :BaseActivity (){
	companion object{

	}
	lateinit var binding: ItemDetailBinding
	override fun onCreate(savedInstanceState: Bundle?) {
		if (savedInstanceState != null) {
			// Saved state goes into the intent's extras before super.onCreate, so the intent
			// carries the restored values.
			intent.putExtras(savedInstanceState)
		}
		super.onCreate(savedInstanceState)
		binding=DataBindingUtil.setContentView(this,R.layout.activity_sharecenter)
		binding.setItem(ShareGiftViewModel(this))
	}

	override fun onRestoreInstanceState(savedInstanceState: Bundle) {
		super.onRestoreInstanceState(savedInstanceState)
		// After the base class restores its state, the intent's extras are merged into the saved
		// bundle.
		intent.extras?.let {
			savedInstanceState.putAll(it)
		}
	}
}
