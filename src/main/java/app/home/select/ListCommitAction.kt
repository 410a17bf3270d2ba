/*
 * Publishes a built province list to the picker, then marks the remembered province and city as
 * checked.
 */
package app.home.select

import app.coupon.vm.RadioItem
import kotlin.jvm.internal.Ref
import com.talmedor.bean.ProvinceCity
import com.talmedor.app.student.BR

class ListCommitAction(private val picker: CityPicker, private val list: ArrayList<RadioItem<ArrayList<RadioItem<Pair<ProvinceCity.Province, ProvinceCity.City>>>>>, private val first: Ref.ObjectRef<RadioItem<ArrayList<RadioItem<Pair<ProvinceCity.Province, ProvinceCity.City>>>>?>, private val second: Ref.ObjectRef<RadioItem<*>?>) : () -> Unit {
    override fun invoke() {
        picker.provinceGroups = list
        picker.notifyPropertyChanged(BR.provinceList)
        first.element?.checked = true
        // Runs the province item's own click handler as if it had been tapped. A null ref skips
        // this step and the check above.
        first.element?.let { it.onClick.invoke(it) }
        second.element?.checked = true
    }
}
