package app.home.select

import androidx.lifecycle.Observer
import app.coupon.vm.ItemData

object ToggleObserver : Observer<ItemData> {
    override fun onChanged(itemData: ItemData) {
        // Each emit flips expanded, so two emits cancel out.
        itemData.expanded = !itemData.expanded
        itemData.notifyPropertyChanged(26)
    }
}
