package app.home

import com.talmedor.bean.VipSubjectInfoModel
import java.util.Date

class SubjectSelectListener(private val owner: HomeCallbackOwner) : d.g.a.i.f {

    override fun a(date: Date) {
        // Stores the date and notifies property 50. The subject is then reset to an empty
        // SubjectListBean, so a new date clears the subject choice.
        owner.fragment.binding.viewModel?.run {
            currentDate = date
            notifyPropertyChanged(50)
        }
        owner.fragment.binding.viewModel?.selectedSubject = VipSubjectInfoModel.SubjectListBean()
    }
}
