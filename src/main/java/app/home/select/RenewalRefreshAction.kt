/*
 * Flips the toggle's checked state, then reloads the expand classes on renewals. The detail item
 * argument is not read.
 */
package app.home.select

import app.course.Toggleable
import com.talmedor.bean.order.ClassDetailBase
import com.talmedor.vm.home.Renewals

class RenewalRefreshAction(private val renewals: Renewals) : (Toggleable, ClassDetailBase) -> Unit {
    override fun invoke(toggleable: Toggleable, item: ClassDetailBase) {
        toggleable.setChecked(!toggleable.isChecked())
        renewals.loadExpandClasses()
    }
}
