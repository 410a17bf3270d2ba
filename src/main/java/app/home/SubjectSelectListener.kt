package app.home

import com.talmedor.bean.VipSubjectInfoModel
import java.util.Date
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener

class SubjectSelectListener(private val owner: HomeCallbackOwner) : OnTimeSelectChangeListener {

    override fun onTimeSelectChanged(date: Date) {
        // Stores the date and notifies property 50. The subject is then reset to an empty
        // SubjectListBean, so a new date clears the subject choice.
        owner.fragment.binding.viewModel?.run {
            currentDate = date
            notifyPropertyChanged(50)
        }
        owner.fragment.binding.viewModel?.selectedSubject = VipSubjectInfoModel.SubjectListBean()
    }
}
