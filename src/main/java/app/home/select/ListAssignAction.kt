/*
 * When a province item is checked, its value, a list of city radio items, becomes the picker's
 * cityItems and the cityList binding refreshes.
 */
package app.home.select

import app.coupon.vm.RadioItem
import com.talmedor.bean.ProvinceCity
import com.talmedor.app.student.BR

class ListAssignAction(private val picker: CityPicker) : (RadioItem<*>) -> Unit {
    override fun invoke(item: RadioItem<*>) {
        if (item.checked) {
            picker.cityItems = item.value!! as ArrayList<RadioItem<Pair<ProvinceCity.Province, ProvinceCity.City>>>
            picker.notifyPropertyChanged(BR.cityList)
        }
    }
}
