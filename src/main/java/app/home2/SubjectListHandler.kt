/*
 * Adds one item to the view model's subject list for each fetched subject, checks the item whose
 * code equals the selected subject's, then notifies BR.subjectList.
 */
package app.home2

import app.coupon.vm.VipSubjectItem
import com.talmedor.bean.VipSubjectInfoModel
import com.talmedor.app.student.BR

class SubjectListHandler(val viewModel: app.home2.VipCourseViewModel) :
    (VipSubjectInfoModel) -> Unit {
    override fun invoke(p1: VipSubjectInfoModel) {
        // A null list adds nothing. Existing items are not cleared, so repeated calls append.
        val subjectList = p1.subjectList ?: arrayListOf<VipSubjectInfoModel.SubjectListBean>()
        val list = viewModel.subjectItems
        subjectList.forEach { it ->
            list.add(VipSubjectItem(it, app.home2.SubjectClickHandler(handler = this)).apply {
                updateChecked(viewModel.selectedSubject.code == it.code)
            })
        }
        viewModel.notifyPropertyChanged(BR.subjectList)
    }
}
