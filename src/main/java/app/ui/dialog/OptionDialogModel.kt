/*
 * Holds the option list and button settings for a binding dialog. setItems appends strings to
 * allItems and resets selectAll. The selectAll setter rebuilds visibleItems from allItems, taking
 * all of them or at most the first three. The confirm and cancel setters store a text and a
 * listener, then refresh their button binding.
 */
package app.ui.dialog

import app.dialog.ToolbarViewModel
import app.dialog.binding2.BindingDialogFragment
import app.coupon.vm.SelectableItem
import com.talmedor.app.student.R
import kotlin.math.min
import com.talmedor.app.student.BR

/**
 * The toolbar base gets a null activity; the dialog fragment is kept for the listeners.
 */
class OptionDialogModel(val dialog: BindingDialogFragment) : ToolbarViewModel(null) {

    val visibleItems = ArrayList<SelectableItem<String>>()
    val allItems = ArrayList<SelectableItem<String>>()
    var confirmText: String? = null
    var cancelText: String? = null
    /**
     * Every assignment rebuilds visibleItems, even when the value has not changed.
     */
    var selectAll = false
        set(value) {
            field = value
            updateVisibleItems(value)
        }
    var confirmListener: ((BindingDialogFragment) -> Unit)? = null
    var cancelListener: ((BindingDialogFragment) -> Unit)? = null
    var keyword: String = ""

    fun setConfirm(text: String = "确定", listener: ((BindingDialogFragment) -> Unit)? = null) {
        confirmText = text
        confirmListener = listener
        notifyPropertyChanged(BR.positive)
    }

    fun setCancel(text: String = "我再想想", listener: ((BindingDialogFragment) -> Unit)? = null) {
        cancelText = text
        cancelListener = listener
        notifyPropertyChanged(BR.negative)
    }

    private fun updateVisibleItems(selectAll: Boolean) {
        visibleItems.clear()
        if (selectAll) {
            visibleItems.addAll(allItems)
        } else {
            // 只显示前三个
            for (i in 0 until min(allItems.size, 3)) {
                visibleItems.add(allItems[i])
            }
        }
        notifyPropertyChanged(BR.showItems)
        notifyPropertyChanged(BR.check)
    }

    fun setItems(array: Array<String>) {
        allItems.run {
            // Items are appended, so a second setItems call keeps the earlier entries too.
            array.forEach {
                add(SelectableItem(it, R.layout.item_text, null))
            }
        }
        // Resetting selectAll here runs its setter, which trims visibleItems to the new allItems.
        selectAll = false
        notifyPropertyChanged(BR.showItems)
    }

}
