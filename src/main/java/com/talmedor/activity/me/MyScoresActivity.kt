/*
 * Fetches a questionnaire's grade and subject data and opens a screen that shows it. openScores
 * sends the request, ScoresCallback starts the activity with the id and the result as extras, and
 * onCreate restores both from saved state or the intent before binding the view model.
 */
package com.talmedor.activity.me

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.ui.binding.QuestionBinding
import app.comment.net.HttpCacheRequest
import app.comment.net.ResultStyle
import app.coupon.choose.GradeSurveyViewModel
import app.flow.QuestionStatusChecker
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.QueGradesAndSubjects

class MyScoresActivity : BaseActivity() {
	companion object {
		fun openScores(activity: BaseActivity, queId: String) {
			// A non-numeric id becomes 0, so "7" sends que_id 7 and "7a" sends que_id 0.
			val intQueId = queId.toIntOrNull() ?: 0
			// The request uses the php result style, no body and que_id as a parameter. Its result
			// passes through QuestionStatusChecker before it reaches ScoresCallback.
			HttpCacheRequest("/questionnaire.student_que/getGradeAndSub").apply {
				resultStyle = ResultStyle.php
				join(activity)
				body = null
				setParams(hashMapOf("que_id" to intQueId.toString()))
			}.execute(QuestionStatusChecker(ScoresCallback(activity, intQueId)))
		}

		class ScoresCallback(
			private val activity: BaseActivity,
			private val queId: Int
		) : (QueGradesAndSubjects) -> Unit {
			override fun invoke(t: QueGradesAndSubjects) {
				Intent(activity, MyScoresActivity::class.java).apply {
					putExtra("queId", queId)
					putExtra("map", t)
					activity.startActivity(this)
				}
			}
		}
	}

	var queId:Int?=null
	var map:QueGradesAndSubjects?=null

	override fun onCreate(savedInstanceState: Bundle?) {
		if (savedInstanceState != null) {
			queId = savedInstanceState.getSerializable("queId") as Int?
			map = savedInstanceState.getSerializable("map") as QueGradesAndSubjects?
		} else {
			val extras = intent.extras
			if (extras != null) {
				queId = extras.getSerializable("queId") as Int?
				map = extras.getSerializable("map") as QueGradesAndSubjects?
			}
		}
		super.onCreate(savedInstanceState)
		DataBindingUtil.setContentView<QuestionBinding>(this, R.layout.activity_my_scores).setQuestionnaire(GradeSurveyViewModel(this))
	}

	/**
	 * Writes both fields under the keys that onCreate reads.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		outState.putSerializable("queId",queId)
		outState.putSerializable("map",map)
		super.onSaveInstanceState(outState)
	}
}
