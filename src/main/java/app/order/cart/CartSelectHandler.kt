/*
 * Handles a tap on a cart class. A checked class is unchecked and the totals are refreshed. An
 * unchecked class goes through conflict checks and dialogs before OnSaleCheck runs.
 */
package app.order.cart

import app.base.RequestUtils
import app.course.Toggleable
import com.talmedor.bean.order.ClassDetailBase
import com.talmedor.vm.order.Cart

class CartSelectHandler(val cart: Cart) : (Toggleable, ClassDetailBase) -> Unit {
    override fun invoke(toggle: Toggleable, clickClass: ClassDetailBase) {
        if (!toggle.isChecked()) {
            val activity = cart.activity
            val courseConflictCourses = ArrayList<String>()
            val timeConflictCourses = ArrayList<String>()
            val filter = ClassMatchFilter(this, clickClass, courseConflictCourses, timeConflictCourses)
            // a match stops the selection; otherwise the collected conflicts are shown before selecting
            if (!cart.cartItems.any {
                    if (it.hasDetailInfos) it.childItems.any { filter(it.detail, it.isChecked()) }
                    else filter(it.classDetail, it.isChecked())
                }) {
                val onSale = OnSaleCheck(this, toggle)
                val submit = CartSubmitAction(this, timeConflictCourses, onSale)
                // With fewer than two names, for example one, no dialog appears and submit runs at
                // once; otherwise submit runs from the dialog.
                if (courseConflictCourses.size < 2) submit()
                else RequestUtils.createAlertDialog(TimeConflictDialog(courseConflictCourses.toTypedArray(), submit))
                    .show(activity!!)
            }

        } else {
            toggle.setChecked(false)
            cart.refreshTotals()
        }
    }
}
