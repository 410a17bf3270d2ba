/*
 * Each time the picker wheel moves, stores the new date in the view model, notifies bindings that
 * dateString changed, and replaces the selected subject with an empty SubjectListBean.
 */
package app.home

import com.talmedor.bean.VipSubjectInfoModel
import java.util.Date
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.talmedor.app.student.BR

class SubjectSelectListener(private val owner: VipStudyFragment) : OnTimeSelectChangeListener {

    override fun onTimeSelectChanged(date: Date) {
        owner.binding.viewModel?.run {
            this.currentDate = date
            notifyPropertyChanged(BR.dateString)
        }
        owner.binding.viewModel?.selectedSubject = VipSubjectInfoModel.SubjectListBean()
    }
}
