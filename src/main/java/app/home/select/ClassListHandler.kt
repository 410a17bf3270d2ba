/*
 * Replaces the SelectClass class list with a fresh result and sets the action button to
 * LoadMoreState.NO, so no further page is offered.
 */
package app.home.select

import app.page.list.LoadMoreItem.LoadMoreState
import com.talmedor.bean.order.ClassDetail
import com.talmedor.vm.home.SelectClass

class ClassListHandler(private val selectClass: SelectClass) : (ArrayList<ClassDetail>) -> Unit {
    override fun invoke(list: ArrayList<ClassDetail>) {
        val sc = selectClass
        sc.items.clear()
        SelectClass.addClassDetails(sc, list)
        sc.actionButton.setState(LoadMoreState.NO)
    }
}
