/*
 * Builds one radio item per week entry for the time dialog's left list. Clicking a week rebuilds
 * the dialog's right list from that week's times, using TimeItemFactory.
 */
package app.home.select

import app.coupon.vm.ItemData
import app.coupon.vm.RadioItem
import com.talmedor.app.student.R
import com.talmedor.bean.order.ExtensionTime
import com.selrevan.mylibrary.ToastUtils

import app.util.AppUtils
import com.talmedor.app.student.BR

class WeekItemFactory(
    private val observer: ExtensionTimeObserver,
    private val timeFactory: TimeItemFactory,
    private val itemData: ItemData
) {
    fun createWeekItem(timeItem: ExtensionTime, select: (ExtensionTime.Week, ExtensionTime.Time) -> Unit): RadioItem<ExtensionTime> {
        val weekItem = RadioItem<ExtensionTime>(timeItem) {
            // selectedItems is cleared in place and refilled, so the dialog's existing list is
            // reused and no new list is created.
            val itemList = observer.renewals.timeDialog.selectedItems.apply { clear() }
            // A week with null times leaves the right list empty after the clear.
            value!!.times?.forEach { time ->
                val timeItem = timeFactory.createTimeItem(time) {
                    // An entry with no week passes an empty Week, so select always receives one.
                    val week = value.week ?: ExtensionTime.Week()
                    select(week, it)
                }
                itemList.add(timeItem)
            }
            observer.renewals.timeDialog.apply {
                selectedItems = itemList
                notifyPropertyChanged(BR.rightList)
            }
        }
        weekItem.text = AppUtils.orDefault(timeItem.week?.time, "未知")
        weekItem.icon = ToastUtils.getDrawable(R.drawable.rb_left_item_them)
        // Starts checked when its text equals the item's class week. This flag is what
        // WeekListHandler uses to auto-click a week.
        weekItem.checked = weekItem.text == itemData.extension!!.classWeek
        return weekItem
    }
}
