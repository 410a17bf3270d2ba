/*
 * Handles the two filter check boxes of VipStudyFragment, chosen by type: 0 drives the date picker
 * and 1 opens and fills the subject grid. Checking one box unchecks the other, which fires the
 * other box's listener with isChecked false and closes its panel. For the grid, it rebuilds the
 * view model's subjectItems, starting with a blank subject entry. When a student code is known, it
 * then asks the server for that month's subjects, with SubjectListHandler as the callback. All
 * state is reached through owner, so owner's view must exist.
 */
package app.home

import android.view.View
import android.widget.CompoundButton
import app.coupon.vm.VipSubjectItem
import app.flow.DateFormats
import app.comment.net.HttpCacheRequest
import app.home2.SubjectClickHandler
import app.home2.SubjectListHandler
import app.session.UserSession
import com.talmedor.bean.VipSubjectInfoModel
import java.util.ArrayList
import com.talmedor.app.student.BR

class VipCheckedListener(private val type: Int, val owner: VipStudyFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                if (isChecked) {
                    // Unchecking checkItem runs its listener with false, which hides layoutGrid.
                    owner.binding.checkItem.isChecked = false
                    // The first access to datePicker builds the lazy picker.
                    owner.datePicker.show(false)
                } else {
                    // Dismiss is requested only for a picker that is open.
                    if (owner.datePicker.isShowing)
                        owner.datePicker.dismiss()
                }
            }
            1 -> {
                if (isChecked) {
                    owner.binding.checkAll.isChecked = false
                    val subjectLayout = owner.binding.layoutGrid
                    subjectLayout.visibility = View.VISIBLE
                    owner.binding.viewModel?.let {
                        // Refreshes only for a logged-in user while loading is allowed;
                        // VipStudyFragment sets canLoad to false when the fragment is hidden.
                        if (it.isLoggedIn() && it.canLoad) {
                            // Clearing first means repeated checks start from an empty list
                            // instead of appending duplicates.
                            it.subjectItems.clear()
                            val allSubject = VipSubjectInfoModel.SubjectListBean()
                            val list = it.subjectItems
                            list.add(VipSubjectItem(allSubject, SubjectClickHandler(SubjectListHandler(it))).apply {
                                // The blank entry is shown as checked when its code equals the
                                // selected subject's code.
                                updateChecked(it.selectedSubject.code == subject.code)
                            })
                            it.notifyPropertyChanged(BR.subjectList)

                            val date = it.currentDate
                            // The request is keyed by the month of the view model's currentDate,
                            // formatted with MONTH_FORMAT.
                            val params = hashMapOf("monthStamp" to DateFormats.MONTH_FORMAT.format(date))
                            val user = UserSession.instance.user
                            if (user != null)
                                params["studentCode"] = user.studentCode
                            // Covers both the case with no user and a user whose code is null or
                            // empty.
                            if (params["studentCode"].isNullOrEmpty()) {
                                // without a student code the list only keeps the "all" entry
                                val subjects = ArrayList<VipSubjectInfoModel.SubjectListBean>()
                                val items = it.subjectItems
                                for (bean in subjects) {
                                    items.add(VipSubjectItem(bean, SubjectClickHandler(SubjectListHandler(it))).apply {
                                        updateChecked(it.selectedSubject.code == subject.code)
                                    })
                                }
                                it.notifyPropertyChanged(BR.subjectList)
                            } else {
                                val request = HttpCacheRequest("/studentApp/openapi/client/studentclass/studentClassCtrl/queryStudentMonthVipSubject.do")
                                request.join(it)
                                request.body = null
                                request.setParams(params)
                                // The handler receives the response and fills the list
                                // asynchronously; nothing after this line waits for it.
                                request.execute(SubjectListHandler(it))
                            }
                        }
                    }
                } else {
                    owner.binding.layoutGrid.visibility = View.GONE
                }
            }
        }
    }
}
