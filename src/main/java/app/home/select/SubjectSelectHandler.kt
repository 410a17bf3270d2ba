/*
 * When a subject item is checked, stores its value as the subject, which may be null, then resets
 * the selection and reloads classes. Unchecked items are ignored.
 */
package app.home.select

import app.coupon.vm.RadioItem
import com.talmedor.bean.CGSASRelation
import com.talmedor.vm.home.SelectClass

class SubjectSelectHandler(private val selectClass: SelectClass) : (RadioItem<Any>) -> Unit {
    override fun invoke(item: RadioItem<Any>) {
        if (item.checked) {
            val sc = selectClass
            sc.subject = item.value as CGSASRelation.Subject?
            sc.resetSelection()
            selectClass.loadClasses()
        }
    }
}
