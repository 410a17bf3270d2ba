/*
 * Holds two mutable radio item lists, items and selectedItems, for its binding dialog.
 */
package app.ui.dialog

import app.dialog.ToolbarViewModel
import app.dialog.binding2.BindingDialogFragment
import app.coupon.vm.RadioItem

class SelectionViewModel(val dialog: BindingDialogFragment) : ToolbarViewModel() {
    var items = ArrayList<RadioItem<*>>()
    var selectedItems = ArrayList<RadioItem<*>>()

}
