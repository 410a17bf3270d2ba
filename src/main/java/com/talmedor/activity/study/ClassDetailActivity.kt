/*
 * Shows the detail screen for one course item. The CourseItem comes from the "ui" extra written by
 * launch, or from saved state after recreation, and is passed with the layout binding to
 * ClassDetailViewModel. onSaveInstanceState writes the same key back, so the item survives
 * recreation.
 */
package com.talmedor.activity.study

import android.content.Intent
import android.os.Bundle
import app.ui.binding.RecyclerBinding
import app.course.detail.ClassDetailViewModel
import app.course.detail.CourseItem
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import app.util.AppUtils

class ClassDetailActivity : BaseActivity() {
    private var ui: CourseItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state takes priority over the launch intent; both read the "ui" key.
        if (savedInstanceState != null) {
            ui = savedInstanceState.getSerializable("ui") as CourseItem?
        } else {
            val extras = intent.extras
            if (extras != null) {
                ui = extras.getSerializable("ui") as CourseItem?
            }
        }

        super.onCreate(savedInstanceState)

        val binding = AppUtils.bindContentView(this, R.layout.activity_class_detail) as RecyclerBinding
        // ui!! throws when the activity was started without a "ui" extra, so start it through
        // launch.
        val model = ClassDetailViewModel(this, ui!!, binding)
        binding.setItems(model)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("ui", ui)
        super.onSaveInstanceState(outState)
    }

    companion object {
        fun launch(activity: BaseActivity, ui: CourseItem) {
            val intent = Intent(activity, ClassDetailActivity::class.java)
            intent.putExtra("ui", ui)
            activity.startActivity(intent)
        }
    }
}
