/*
 * Picker callback that sets the survey's selected grade from the first-column index; that setter
 * then rebuilds the score items.
 */
package app.coupon.choose

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

class GradePickerListener(private val viewModel: GradeSurveyViewModel) : OnOptionsSelectListener {
    override fun onOptionsSelect(p1: Int, p2: Int, p3: Int, p4: View?) {
        viewModel.selectedGrade = viewModel.grades[p1]
    }
}
