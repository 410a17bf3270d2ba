/*
 * Shows the class time details for one course item. The CourseItem comes from the "ui" extra
 * written by launch, or from saved state after recreation, and is given to ClassItemViewModel,
 * which is bound to the layout. onSaveInstanceState writes the same key back.
 */
package com.talmedor.activity.study

import android.content.Intent
import android.os.Bundle
import app.ui.binding.SettingItemBinding2
import app.course.detail.ClassItemViewModel
import app.course.detail.CourseItem
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import app.util.AppUtils

class ClassTimeActivity : BaseActivity() {
    private var ui: CourseItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state takes priority over the intent; both read the "ui" key.
        if (savedInstanceState != null) {
            ui = savedInstanceState.getSerializable("ui") as CourseItem?
        } else {
            val extras = intent.extras
            if (extras != null) {
                ui = extras.getSerializable("ui") as CourseItem?
            }
        }

        super.onCreate(savedInstanceState)

        val binding = AppUtils.bindContentView(this, R.layout.activity_class_time) as SettingItemBinding2
        // ui!! throws when the activity was started without a "ui" extra.
        val model = ClassItemViewModel(this, ui!!)
        binding.setModel(model)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("ui", ui)
        super.onSaveInstanceState(outState)
    }

    companion object {
        fun launch(activity: BaseActivity, ui: CourseItem) {
            val intent = Intent(activity, ClassTimeActivity::class.java)
            intent.putExtra("ui", ui)
            activity.startActivity(intent)
        }
    }
}
