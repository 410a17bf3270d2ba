package app.ui.dialog

import app.dialog.BaseViewModel
import app.main.home.HomeDialog
import app.coupon.vm.RadioItem

/**
 * State holder with no logic of its own; callers fill items and selectedItems.
 */
class SelectionViewModel(val dialog: HomeDialog) : BaseViewModel() {
    var items = ArrayList<RadioItem<*>>()
    var selectedItems = ArrayList<RadioItem<*>>()

}
