/*
 * Flips a class's checked state, then recomputes the cart's total and all-selected flag through
 * CartViewModel.refresh.
 */
package app.order.cart

import app.course.Toggleable
import com.talmedor.bean.order.ClassDetailBase

class ClassToggleHandler(private val owner: CartViewModel) : (Toggleable, ClassDetailBase) -> Unit {
    override fun invoke(toggle: Toggleable, classDetail: ClassDetailBase) {
        toggle.setChecked(!toggle.isChecked())
        owner.refresh()
    }
}
