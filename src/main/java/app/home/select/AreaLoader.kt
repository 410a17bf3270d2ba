/*
 * Rebuilds the area list of the shared SelectClass when a school item is checked, and does nothing
 * for unchecked items. Each area becomes a radio item that holds a (school, area) pair and a
 * SchoolSelectHandler, and the bound area list is then notified.
 */
package app.home.select

import app.coupon.vm.RadioItem
import com.talmedor.bean.CGSASRelation
import com.talmedor.vm.home.SelectClass
import com.talmedor.app.student.BR

class AreaLoader(private val selectClass: SelectClass) : (RadioItem<Any>) -> Unit {
    override fun invoke(item: RadioItem<Any>) {
        if (item.checked) {
            // The item's value must be a non-null School, or this line throws.
            val areas = (item.value!! as CGSASRelation.School).areas
            // The list is cleared before the null check, so a school with no areas leaves the list
            // empty.
            selectClass.areaItems.clear()
            if (areas != null) {
                val owner = selectClass
                val areaItems = owner.areaItems
                for (area in areas) {
                    val sc = selectClass
                    val school = item.value as CGSASRelation.School?
                    val areaItem = RadioItem<Any>(Pair(school, area),  SchoolSelectHandler(sc))
                    val pair = areaItem.value!! as Pair<CGSASRelation.School, CGSASRelation.Area>
                    areaItem.text = pair.second.name ?: "未知"
                    // Preselects the area equal to the one SelectClass already holds, so a rebuilt
                    // list keeps the current choice.
                    areaItem.checked = sc.area == pair.second
                    areaItems.add(areaItem)
                }
            }
            selectClass.notifyPropertyChanged(BR.areaList)
        }
    }
}
