/*
 * Turns the fetched week entries into week items, fills the time dialog's left list and shows the
 * dialog. Picking a time inside a week reloads the expand classes for this item, using the week
 * and time stages.
 */
package app.home.select

import app.coupon.vm.ItemData
import app.coupon.vm.RadioItem
import com.talmedor.bean.order.ExtensionTime
import com.talmedor.app.student.BR

class WeekListHandler(
        private val observer: ExtensionTimeObserver,
        private val weekFactory: WeekItemFactory,
        private val itemData: ItemData
) : (ArrayList<ExtensionTime>) -> Unit {
    override fun invoke(result: ArrayList<ExtensionTime>) {
        // Cleared in place, so the list the dialog already binds is refilled.
        val itemList = observer.renewals.timeDialog.items.apply { clear() }
        result.forEach { timeItem ->
            val weekItem = weekFactory.createWeekItem(timeItem) { week, time ->
                observer.renewals.loadExpandClasses(itemData, week.stage, time.stage)
            }
            itemList.add(weekItem)
        }
        observer.renewals.timeDialog.apply {
            items = itemList
            notifyPropertyChanged(BR.leftList)
        }
        observer.renewals.timeDialog.dialog.show(observer.activity)
        // After the dialog shows, the first checked week is clicked so its times fill the right
        // list. If none is checked, the right list keeps its old contents.
        itemList.find { it.checked }?.also { weekItem ->
            (weekItem as RadioItem<Any?>).let { it.onClick.invoke(it) }
        }
    }
}
