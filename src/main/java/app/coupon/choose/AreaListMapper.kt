/*
 * Takes the province tree, stores it on the view model and reshapes it into the three parallel
 * lists a three-level option picker needs: provinces, each province's cities, and each city's
 * districts. During the walk it finds the indexes that match the saved address's province, city
 * and district codes. It then passes the lists and indexes to the picker dialog and shows it.
 * picker.address must be non-null, or the first comparison throws.
 */
package app.coupon.choose

import com.talmedor.bean.ProvinceCityArea

class AreaListMapper(private val picker: AddressEditViewModel) : Function1<ArrayList<ProvinceCityArea>, Unit> {
    override fun invoke(areas: ArrayList<ProvinceCityArea>) {
        picker.areas = areas
        val cities = ArrayList<ArrayList<ProvinceCityArea>>()
        val districts = ArrayList<ArrayList<List<ProvinceCityArea>>>()
        // Each selected index defaults to 0 when no code matches, and a later match overwrites an
        // earlier one.
        var p1 = 0
        var p2 = 0
        var p3 = 0
        areas.forEachIndexed { index, obj ->
            val p = obj.code
            val address = picker.address
            if (p == address!!.provinceCode) {
                p1 = index
            }
            var l2 = obj.nextList
            // A null child list is replaced by an empty one, so cities and districts stay
            // index-aligned with areas.
            if (l2 == null) {
                l2 = ArrayList()
            }
            cities.add(l2)

            val l22 = obj.nextList
            val listDs = ArrayList<List<ProvinceCityArea>>()
            districts.add(listDs)
            l22?.forEachIndexed { cityIndex, city ->
                val p = city.code
                val address = picker.address!!
                if (p == address.cityCode) {
                    p2 = cityIndex
                }
                var dis = city.nextList
                if (dis == null) {
                    dis = ArrayList()
                }
                listDs.add(dis)

                // ci is the last district index. An empty district list skips the scan, and
                // return@forEachIndexed ends only this city's iteration.
                val ci = dis.size - 1
                if (ci < 0) {
                    return@forEachIndexed
                }
                var pos2 = 0
                while (true) {
                    val code = dis[pos2]
                    val adds = picker.address!!
                    if (code.code == adds.districtCode) {
                        p3 = pos2
                    }
                    if (pos2 == ci) {
                        break
                    }
                    pos2++
                }
            }
        }
        picker.run {
            pickerDialog.setPicker(areas, cities, districts)
            pickerDialog.setSelectOptions(p1, p2, p3)
            pickerDialog.show()
        }
    }
}
