/*
 * Each change inverts the item's selected flag and refreshes its check binding. One shared
 * instance serves every observer.
 */
package app.home.select

import androidx.lifecycle.Observer
import app.coupon.vm.ItemData
import com.talmedor.app.student.BR

object ToggleObserver : Observer<ItemData> {
    override fun onChanged(itemData: ItemData) {
        itemData.selected = !itemData.selected
        itemData.notifyPropertyChanged(BR.check)
    }
}
