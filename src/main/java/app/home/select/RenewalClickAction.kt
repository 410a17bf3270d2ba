/*
 * Flips the tapped toggle's checked state, then has renewals reload the expand classes. The
 * clicked detail item is ignored.
 */
package app.home.select

import app.course.Toggleable
import com.talmedor.bean.order.ClassDetailBase
import com.talmedor.vm.home.Renewals

class RenewalClickAction(private val callback: Renewals) : (Toggleable, ClassDetailBase) -> Unit {
    override fun invoke(toggleable: Toggleable, item: ClassDetailBase) {
        toggleable.setChecked(!toggleable.isChecked())
        callback.loadExpandClasses()
    }
}
