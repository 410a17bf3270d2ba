package app.home.select

import com.talmedor.vm.home.SelectClass

class CountIncrementHandler(private val holder: CountHolder) : (ArrayList<Any>) -> Unit {
    override fun invoke(it: ArrayList<Any>) {
        val sc = holder.selectClass
        // The page index advances before the new page is appended to the existing items.
        sc.pageIndex++
        SelectClass.addClassDetails(sc, it)
    }
}
