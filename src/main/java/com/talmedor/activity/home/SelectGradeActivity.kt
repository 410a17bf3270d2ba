/*
 * Shows a grade picker backed by a lazily created GradeSelectDialog, bound as the layout's model.
 * Every onStart sets the picker's title to the session's current city, or "去选择" when none is set.
 * Back navigation is held back until a grade has been chosen.
 */
package com.talmedor.activity.home

import android.os.Bundle
import app.ui.binding.CourseBinding2
import app.session.UserSession
import app.home.select.GradeSelectDialog
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import app.util.AppUtils
import com.talmedor.app.student.BR

class SelectGradeActivity : BaseActivity() {
    companion object;

    private val selectGrade: GradeSelectDialog by lazy { GradeSelectDialog(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state is merged into the intent extras before super.onCreate, so later reads of
        // the extras see restored values; onRestoreInstanceState copies the extras back.
        if (null != savedInstanceState) {
            intent.putExtras(savedInstanceState)
        }
        super.onCreate(savedInstanceState)
        val courseBinding2 = AppUtils.bindContentView(this, R.layout.activity_select_grade) as CourseBinding2
        courseBinding2.setModel(selectGrade)
    }

    override fun onStart() {
        super.onStart()
        val select = selectGrade
        select.title = UserSession.instance.address?.city ?: "去选择"
        // The title is set directly, so the change is announced through BR.city for the binding to
        // refresh.
        select.notifyPropertyChanged(BR.city)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.putAll(intent.extras ?: return)
    }

    override fun onBackPressed() {
        // A negative grade id means no grade is chosen yet, so the press is ignored; zero or more
        // lets back work normally.
        if (selectGrade.currentGradeId() >= 0) {
            super.onBackPressed()
        }
    }
}
