package app.home.select

import com.talmedor.vm.home.SelectClass

class ClassListUpdater(private val selectClass: SelectClass) : (ArrayList<Any>) -> Unit {
    override fun invoke(list: ArrayList<Any>) {
        val sc = selectClass
        sc.items.clear()
        // The list restarts from this result and pageIndex becomes 2. CountIncrementHandler raises
        // it by one for each appended page.
        sc.pageIndex = 2
        SelectClass.addClassDetails(sc, list)
    }
}
