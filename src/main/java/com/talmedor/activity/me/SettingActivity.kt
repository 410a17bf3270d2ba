/*
 * Shows the settings screen, bound to an AboutViewModel built from this activity.
 */
package com.talmedor.activity.me

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.ui.binding.DetailItemBinding
import app.coupon.choose.AboutViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R

class SettingActivity : BaseActivity() {
	companion object {

	}
	lateinit var binding: DetailItemBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		if (savedInstanceState != null) {
			// Copies saved state into the intent before super.onCreate, so the intent's extras
			// carry the restored values.
			intent.putExtras(savedInstanceState)
		}
		super.onCreate(savedInstanceState)

		binding = DataBindingUtil.setContentView(this, R.layout.activity_setting)
		binding.setModel(AboutViewModel(this))
	}

	override fun onRestoreInstanceState(savedInstanceState: Bundle) {
		super.onRestoreInstanceState(savedInstanceState)
		// Adds the intent's extras to the restored bundle after the base class has restored its
		// state.
		intent.extras?.let { savedInstanceState.putAll(it) }
	}

}
