package app.home.select

import app.coupon.vm.RadioItem
import kotlin.jvm.internal.Ref

class ListCommitAction(private val picker: CityPicker, private val list: ArrayList<RadioItem<*>>, private val first: Ref.ObjectRef<RadioItem<*>?>, private val second: Ref.ObjectRef<RadioItem<*>?>) : () -> Unit {
    override fun invoke() {
        picker.provinceGroups = list
        picker.notifyPropertyChanged(153)
        // Checked before its click runs, because listeners such as ListAssignAction act only on
        // checked items.
        first.element?.checked = true
        first.element?.let { it.onClick.invoke(it) }
        // second is only marked checked; its click is not invoked.
        second.element?.checked = true
    }
}
