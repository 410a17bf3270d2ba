/*
 * Handles a location fix for the school list screen by rebuilding the list items in distance order
 * and zooming the map between the user and a school.
 */
package app.school

import app.coupon.vm.SchoolItem
import com.selrevan.mylibrary.ToastUtils
import com.amap.api.location.AMapLocation
import com.amap.api.maps.model.LatLng
import com.talmedor.activity.home.AllSchoolActivity
import com.talmedor.app.student.BR

class LocateCallback(private val activity: AllSchoolActivity) : (AMapLocation) -> Unit {
    override fun invoke(location: AMapLocation) {
        // An errorCode of zero marks a successful fix; any other code only shows a toast.
        if (location.errorCode == 0) {
            val lng = LatLng(location.latitude, location.longitude)
            activity.binding.school?.run {
                // Clearing first stops each fix from appending duplicate items.
                items.clear()
                if (schools.size > 1) {
                    // Sorted before items are built, so items follow nearest-first order.
                    schools.sortWith(DistanceComparator())
                }
                schools.forEach { items.add(SchoolItem(this.activity!!, it, clickItem)) }
                notifyPropertyChanged(BR.addressList)
            }
            // Zooms to fit the user's position and the first school's latLng; does nothing when
            // activity.schools is null or empty.
            activity.schools?.getOrNull(0)?.run { AllSchoolActivity.zoomToBounds(activity, lng, latLng) }
        } else {
            ToastUtils.showToast("获取当前位置异常")
        }
    }
}
