/*
 * Handles a tap on a lesson row by toggling a detail popup below it. The tapped view's selected
 * flag is the toggle state. The row's own selected flag mirrors it so its arrow binding updates.
 */
package app.course.detail

import android.graphics.Rect
import android.os.Build
import android.view.View
import app.coupon.vm.OtherClassDetailItem
import app.ui.popup2.StudyDetailPopup
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.BR

class ItemSelectAction(private val handler: CourseCountHandler) : (OtherClassDetailItem, View) -> Unit {

    override fun invoke(vm: OtherClassDetailItem, view: View) {
        val index = handler.viewModel.items.indexOf(vm)

        // Every tap first closes the previous popup and builds a new one anchored on the tapped
        // view, so at most one popup is open at a time.
        handler.viewModel.apply {
            popup?.popupWindow?.dismiss()
            popup = StudyDetailPopup(view, activity)
        }

        //点击时的操作
        if (!view.isSelected) {
            vm.selected = true
            vm.notifyPropertyChanged(BR.dowOrUp)
            handler.viewModel.popup!!.apply {
                studyContentText.text = vm.materialsText
                // Only a view flag of 2 shows the red dot; every other value hides it.
                if (vm.viewFlag == 2) redDotView.visibility = View.VISIBLE
                else redDotView.visibility = View.GONE
                val redVisiable = redDotView.visibility
                // The popup's clicks are routed to PopupClickListener for this particular row.
                clickListener = PopupClickListener(handler.viewModel, vm)
                // On API 24 and above the popup is given a fixed 56dp height before being shown
                // below the anchor. Older versions show it with its default height.
                if (Build.VERSION.SDK_INT >= 24) {
                    val rect = Rect()
                    anchorView.getGlobalVisibleRect(rect)
                    popupWindow.height = ToastUtils.dp2px(56.0f)
                    popupWindow.showAsDropDown(anchorView, 0, 0)
                    popupWindow.update()
                } else {
                    popupWindow.showAsDropDown(anchorView, 0, 0)
                    popupWindow.update()
                }
            }
        } else {
            // Closing goes through the popup just created above, which has not been shown yet; the
            // earlier one was already dismissed.
            handler.viewModel.popup!!.popupWindow.dismiss()
            vm.selected = false
            vm.notifyPropertyChanged(BR.dowOrUp)
        }

        // Flipped last so the branch above sees the state from before this tap.
        view.isSelected = !view.isSelected
    }


}
