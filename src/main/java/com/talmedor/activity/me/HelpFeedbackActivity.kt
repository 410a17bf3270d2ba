/*
 * Hosts an FAQ fragment and a feedback fragment in one container, with a tab control that switches
 * which one is visible. A boolean extra picks the first page: onCreate reads it, adds both
 * fragments with one of them hidden, and the tab callback then hides one and shows the other.
 */
package com.talmedor.activity.me

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.ui.binding.BaseFrameBinding
import app.coupon.choose.TabSwitchDialog
import app.home.FaqFragment
import app.home.FeedbackFragment
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R

/**
 * Passes the flag under the same key that onCreate and onSaveInstanceState use.
 */
class HelpFeedbackActivity  : BaseActivity (){companion object{fun start(activity: BaseActivity,isShowFeeadback:Boolean){ val intent=Intent(activity,HelpFeedbackActivity::class.java)
	intent.putExtra("isShowFeedBack",isShowFeeadback)
	activity.startActivity(intent)
}

}
	val faqFragment= FaqFragment()
	val feedbackFragment= FeedbackFragment()
	lateinit var binding: BaseFrameBinding
	var isShowFeedBack=false

	override fun onCreate(savedInstanceState: Bundle?) {
		// The flag is read before super.onCreate. Saved state takes priority over the intent, and
		// when neither is present the flag stays false.
		if(savedInstanceState!=null){
			isShowFeedBack=savedInstanceState.getBoolean("isShowFeedBack")	}
		else{
			val extras=intent.extras
			if(extras!=null)
				isShowFeedBack=extras.getBoolean("isShowFeedBack")	}

		super.onCreate(savedInstanceState)
		binding=DataBindingUtil.setContentView(this,R.layout.activity_healp_feedback)
		if(isShowFeedBack){
			supportFragmentManager.beginTransaction().apply {
				// After recreation the fragment manager has already restored the old fragments
				// into this container, so they are removed before the fresh instances are added,
				// which keeps duplicates from stacking.
				supportFragmentManager.fragments.filter { it.id == R.id.flStudyType }.forEach { remove(it) }
				add(R.id.flStudyType,faqFragment)
				add(R.id.flStudyType,feedbackFragment)
				hide(faqFragment)
				show(feedbackFragment)
				commit()
			}
		}else{
			supportFragmentManager.beginTransaction().apply {
				supportFragmentManager.fragments.filter { it.id == R.id.flStudyType }.forEach { remove(it) }
				add(R.id.flStudyType,faqFragment)
				add(R.id.flStudyType,feedbackFragment)
				hide(feedbackFragment)
				show(faqFragment)
				commit()
			}
		}
		binding.setViewModel(TabSwitchDialog(this){
			supportFragmentManager.beginTransaction().apply {
				// true shows the feedback fragment and false shows the FAQ.
				if(it){
					hide(faqFragment)
					show(feedbackFragment)	}
				else{
					hide(feedbackFragment)
					show(faqFragment)
				}
				commit()
			}}.apply { checked = isShowFeedBack })
	}
	override fun onSaveInstanceState(outState: Bundle) {
		outState.putBoolean("isShowFeedBack",isShowFeedBack)
		super.onSaveInstanceState(outState)
	}

}
