/*
 * Appends another page of classes to the SelectClass reached through the query callback and keeps
 * the existing items. pageIndex rises by one first.
 */
package app.home.select

import com.talmedor.bean.order.ClassDetail
import com.talmedor.vm.home.SelectClass

class CountIncrementHandler(private val holder: SelectClass.ClassQueryCallback) : (ArrayList<ClassDetail>) -> Unit {
    override fun invoke(it: ArrayList<ClassDetail>) {
        val sc = holder.selectClass
        sc.pageIndex++
        SelectClass.addClassDetails(sc, it)
    }
}
