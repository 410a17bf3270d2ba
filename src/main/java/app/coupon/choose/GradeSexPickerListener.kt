/*
 * Handles a picker selection for a student's grade or sex, using only the first option index.
 */
package app.coupon.choose

import android.view.View
import app.util.gradeOptions
import app.util.genderOptions
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.talmedor.app.student.BR

class GradeSexPickerListener(private val owner: StudentInfoViewModel) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        owner.run {
            // pickerInitialized decides which list the index belongs to: true maps it into
            // gradeOptions, false into genderOptions. The index must lie within that list's range.
            if (pickerInitialized) {
                gradeText = gradeOptions[options1]
                notifyPropertyChanged(BR.grade)
            } else {
                sexText = genderOptions[options1]
                notifyPropertyChanged(BR.sex)
            }
        }
    }
}
