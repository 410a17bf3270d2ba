/*
 * Shows the details of one share list entry, taken from a "bean" extra and kept across recreation
 * through saved state.
 */
package com.talmedor.activity.me

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.ui.binding.SelectionBinding
import app.coupon.choose.ShareDetailViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.MyShareListModel

/**
 * 分享中心详情
 */

class ShareCenterDetailsActivity : BaseActivity() {
	companion object {

	}
	var bean: MyShareListModel.ShareListEntity? = null
	lateinit var binding: SelectionBinding
	override fun onCreate(savedInstanceState: Bundle?) {
		if (savedInstanceState != null) {
			// Saved state takes priority over the intent, and the entry is read before
			// super.onCreate.
			bean = savedInstanceState.getSerializable("bean") as MyShareListModel.ShareListEntity?
		} else {
			intent.extras?.let {
				bean = it.getSerializable("bean") as MyShareListModel.ShareListEntity?
			}
		}
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.setContentView(this, R.layout.activity_sharecenterdetails)
		// bean must be present in the intent or saved state, or this line throws.
		binding.setModel(ShareDetailViewModel(bean!!, this))
	}
	override fun onSaveInstanceState(outState: Bundle) {
		// Written under the same key that onCreate reads.
		outState.putSerializable("bean", bean)
		super.onSaveInstanceState(outState)
	}
}
