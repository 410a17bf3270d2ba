/*
 * When an area item is checked, stores its (school, area) pair on SelectClass, resets the
 * selection and reloads classes. Unchecked items are ignored, and the value must be a non-null
 * pair.
 */
package app.home.select

import app.coupon.vm.RadioItem
import com.talmedor.bean.CGSASRelation
import com.talmedor.vm.home.SelectClass

class SchoolSelectHandler(private val selectClass: SelectClass) : (RadioItem<Any>) -> Unit {
    override fun invoke(item: RadioItem<Any>) {
        if (item.checked) {
            val sc = selectClass
            val school = item.value!! as Pair<CGSASRelation.School, CGSASRelation.Area>
            sc.school = school.first
            sc.area = school.second
            sc.resetSelection()
            selectClass.loadClasses()
        }
    }
}
