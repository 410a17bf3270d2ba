/*
 * Replaces the SelectClass class list with a new result, resets pageIndex to 2 and then appends
 * the items.
 */
package app.home.select

import com.talmedor.bean.order.ClassDetail
import com.talmedor.vm.home.SelectClass

class ClassListUpdater(private val selectClass: SelectClass) : (ArrayList<ClassDetail>) -> Unit {
    override fun invoke(list: ArrayList<ClassDetail>) {
        val sc = selectClass
        sc.items.clear()
        sc.pageIndex = 2
        SelectClass.addClassDetails(sc, list)
    }
}
