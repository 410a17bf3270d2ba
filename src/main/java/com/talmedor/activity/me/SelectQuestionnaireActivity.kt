/*
 * Shows the questionnaire selection screen, whose view model also observes this activity's
 * lifecycle.
 */
package com.talmedor.activity.me

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.ui.binding.QuestionnaireBinding
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.vm.me.SelectQuestionnaire

class SelectQuestionnaireActivity : BaseActivity() {
	companion object {

	}

	lateinit var binding: QuestionnaireBinding
	override fun onCreate(savedInstanceState: Bundle?) {
		if (savedInstanceState != null) {
			// Saved state is copied into the intent before super.onCreate, so code that reads the
			// intent's extras sees the restored values.
			intent.putExtras(savedInstanceState)
		}
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.setContentView(this, R.layout.activity_select_questionnaire)
		val vm = SelectQuestionnaire(this)
		binding.setQuestionnaire(vm)
		lifecycle.addObserver(vm)
	}

	override fun onRestoreInstanceState(savedInstanceState: Bundle) {
		super.onRestoreInstanceState(savedInstanceState)
		// Merges the intent's current extras into the bundle after the base class has restored its
		// state.
		intent.extras?.let { savedInstanceState.putAll(it) }
	}

}
