package app.session

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.coupon.vm.ItemData

/**
 * Events of the renewal screen: the list changed (the screen rechecks which extension rows are
 * visible), an extension row asks to pick its time, a row asks to be expanded or collapsed.
 */
class EventViewModel : ViewModel() {
    val refreshEvent = MutableLiveData<Unit>()
    val selectionEvent = MutableLiveData<ItemData>()
    val updateEvent = MutableLiveData<ItemData>()
}
