package app.coupon.choose

import android.view.View
import app.util.DateUtils
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

class GradeSexPickerListener(private val owner: GradeSexHostImplement) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        owner.viewModel.run {
            if (pickerInitialized) {
                gradeText = DateUtils.getGradeOptions()[options1]
                notifyPropertyChanged(74)
            } else {
                sexText = DateUtils.getGenderOptions()[options1]
                notifyPropertyChanged(184)
            }
        }
    }
}
