/*
 * On a subject tap, calls the view model's hideSubject callback, then sets the tapped subject as
 * selected, which reloads courses.
 */
package app.home2

import app.coupon.vm.VipSubjectItem

class SubjectClickHandler(private val handler: app.home2.SubjectListHandler) : (VipSubjectItem) -> Unit {
    override fun invoke(p1: VipSubjectItem) {
        handler.viewModel.hideSubject()
        handler.viewModel.let { it ->
            it.selectedSubject = p1.subject
        }
    }

}
