/*
 * Builds one radio item per time slot for the time dialog. An item starts checked when its text
 * equals the item's current class time.
 */
package app.home.select

import app.coupon.vm.ItemData
import app.coupon.vm.RadioItem
import com.talmedor.bean.order.ExtensionTime
import app.util.AppUtils

class TimeItemFactory(private val observer: ExtensionTimeObserver, private val itemData: ItemData) {
    fun createTimeItem(time: ExtensionTime.Time, select: (ExtensionTime.Time) -> Unit): RadioItem<ExtensionTime.Time> {
        val radioItem = RadioItem<ExtensionTime.Time>(time) {
            // Choosing the time that is already set only closes the dialog. Any other time is
            // passed to select first.
            if (value!!.time != itemData.extension!!.classTime) {
                select(value)
            }
            observer.renewals.timeDialog.dialog.dismiss()
        }
        radioItem.text = AppUtils.orDefault(time.time, "未知")
        radioItem.checked = radioItem.text == itemData.extension!!.classTime
        return radioItem
    }
}
