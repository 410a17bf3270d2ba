package app.coupon.choose

import android.view.View

class GradePickerListener(private val viewModel: GradeSurveyViewModel) : d.g.a.i.e {
    /**
     * p1 is an index into grades and must be in range. The other arguments are ignored.
     */
    override fun a(p1: Int, p2: Int, p3: Int, p4: View?) {
        viewModel.selectedGrade = viewModel.grades[p1]
    }
}
