/*
 * Builds a two-level picker of provinces and cities for a toolbar screen. A background task turns
 * each Province into a group item whose value is its list of city items, and takes as default the
 * city whose code prefix matches the session address code. Back on the UI thread it publishes the
 * groups and replays the default province's click to fill the city column. Two shared references,
 * one for the checked province and one for the checked city, let each click callback uncheck the
 * previous choice. Each setter pushes its change to data binding.
 */
package app.home.select

import app.coupon.vm.RadioItem
import app.dialog.ActivityNavigator
import app.dialog.ToolbarViewModel
import com.selrevan.mylibrary.ToastUtils
import app.session.UserSession
import app.util.substringInRange
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.ProvinceCity
import kotlin.jvm.internal.Ref
import com.talmedor.app.student.BR

class CityPicker(act: BaseActivity, dates: ArrayList<ProvinceCity.Province>) : ToolbarViewModel(act) {

    /**
     * Falls back to the placeholder text when the session has no address or no city.
     */
    var currentCity: String? = UserSession.instance.address?.city ?: "暂无"
        set(value) {
            field = value
            notifyPropertyChanged(BR.city)
        }

    //省份数据对象
    var provinceGroups = arrayListOf<RadioItem<ArrayList<RadioItem<Pair<ProvinceCity.Province, ProvinceCity.City>>>>>()
        set(value) {
            field = value
            notifyPropertyChanged(BR.provinceList)
        }

    //当前城市volist
    var cityItems = arrayListOf<RadioItem<Pair<ProvinceCity.Province, ProvinceCity.City>>>()
        set(value) {
            field = value
            notifyPropertyChanged(BR.cityList)
        }

    init {
        titleText = "选择城市"
        // 在后台构建省份和城市列表，完成后回到主线程刷新
        ActivityNavigator.runInBackground {
            val code = UserSession.instance.address?.code
            // These Ref holders let the click closures and the UI-thread block share and reassign
            // the current province and city across the loop.
            val areaitem = Ref.ObjectRef<RadioItem<ArrayList<RadioItem<Pair<ProvinceCity.Province, ProvinceCity.City>>>>>()
            val cityItem = Ref.ObjectRef<RadioItem<Pair<ProvinceCity.Province, ProvinceCity.City>>>()
            val items = arrayListOf<RadioItem<ArrayList<RadioItem<Pair<ProvinceCity.Province, ProvinceCity.City>>>>>()
            for (area in dates) {
                val citys = arrayListOf<RadioItem<Pair<ProvinceCity.Province, ProvinceCity.City>>>()
                // A province click always swaps the city column to this province's cities. When
                // checked and different from the last province, it first unchecks the previous
                // province and city.
                val item = RadioItem<ArrayList<RadioItem<Pair<ProvinceCity.Province, ProvinceCity.City>>>>(citys) {
                    cityItems = value!!

                    if (checked) {
                        if (areaitem.element != this) {
                            areaitem.element?.checked = false
                            cityItem.element?.checked = false
                            areaitem.element = this
                        }
                        // Reassigning the list fires BR.provinceList, so the province list rebinds
                        // with its new check states.
                        provinceGroups = items
                    }
                }
                item.text = area.provinceName ?: "无"
                item.icon = ToastUtils.getDrawable(R.drawable.rb_left_item_them)
                items.add(item)

                val cityList = area.cityList
                if (cityList != null) {
                    for (city in cityList) {
                        // A checked city click records the city name and moves both references to
                        // this city and its province. It then hands the item to
                        // AddressResultAction.
                        val cityItem2 = RadioItem<Pair<ProvinceCity.Province, ProvinceCity.City>>(Pair(area, city)) {
                            if (checked) {
                                currentCity = value!!.second.cityName
                                cityItem.element?.checked = false
                                cityItem.element = this

                                // The previous province item is unchecked before the reference
                                // points at this city's province, even when they are the same
                                // item.
                                areaitem.element?.checked = false
                                areaitem.element = item
                                // The picked city goes to the session and back to the caller.
                                AddressResultAction(act).invoke(this)
                            }
                        }
                        cityItem2.text = city.cityName ?: "无"
                        // 城市编码前几位与当前地址编码相同时，作为默认选中项
                        if (city.cityCode?.substringInRange(0..3) == code?.substringInRange(0..3)) {
                            areaitem.element = item
                            cityItem.element = cityItem2
                        }
                        citys.add(cityItem2)
                    }
                }
            }

            // The lists are fully built before this block, so the UI receives them only once.
            ActivityNavigator.runOnUiThread {
                provinceGroups = items
                areaitem.element?.checked = true
                // The checked province's click fills in its cities.
                areaitem.element?.let { it.onClick.invoke(it) }
                cityItem.element?.checked = true
            }
        }
    }

}
