package app.dial

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.session.UserSession
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.selrevan.mylibrary.ToastUtils

/**
 * Hands the route to a school over to a map app, and locates the device for the map screens.
 */
object MapNavigator {

    /**
     * The route to target in the AMap app; mode is GuideMap.RouteMode.code (1 transit, 2 driving,
     * 3 walking), given to the app as its route type t (0 driving, 1 transit, 2 walking).
     */
    @JvmStatic
    fun navigate(activity: Activity, target: LatLonPoint, mode: Int) {
        val type = when (mode) {
            1 -> 1
            3 -> 2
            else -> 0
        }
        val uri = "amapuri://route/plan/?sourceApplication=" + Uri.encode(activity.packageName) +
                "&dlat=${target.latitude}&dlon=${target.longitude}&dname=" + Uri.encode("终点") + "&dev=0&t=$type"
        open(activity, "com.autonavi.minimap", uri, target)
    }

    /**
     * The route to target in the Baidu map app; mode is GuideMap.RouteMode.label ("transit",
     * "driving", "walking"), the app's own words for them.
     */
    @JvmStatic
    fun navigate(activity: Activity, target: LatLonPoint, mode: String) {
        val uri = "baidumap://map/direction?destination=" +
                Uri.encode("latlng:${target.latitude},${target.longitude}|name:终点") +
                "&coord_type=gcj02&mode=" + Uri.encode(mode) + "&src=" + Uri.encode(activity.packageName)
        open(activity, "com.baidu.BaiduMap", uri, target)
    }

    /** Opens the uri in the given app; without that app, any map app may show the point. */
    private fun open(activity: Activity, app: String, uri: String, target: LatLonPoint) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app))
        } catch (e: ActivityNotFoundException) {
            val point = "${target.latitude},${target.longitude}"
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$point?q=" + Uri.encode("$point(终点)"))))
            } catch (e: ActivityNotFoundException) {
                ToastUtils.showToast("未安装地图应用")
            }
        }
    }

    /**
     * Locates the device once, with the place's province, city and area code. A fix is kept as
     * UserSession.location (where schools measure their distance from) before the callback gets it;
     * a failed attempt reaches the callback with a non-zero errorCode.
     */
    object LocationProvider {
        @JvmStatic
        fun locate(callback: (AMapLocation) -> Unit) {
            val client = AMapLocationClient(ToastUtils.getContext())
            client.setLocationOption(AMapLocationClientOption().apply {
                setOnceLocation(true)
                setNeedAddress(true)
            })
            client.setLocationListener { location ->
                client.onDestroy()
                if (location.errorCode == 0) UserSession.location = LatLng(location.latitude, location.longitude)
                callback(location)
            }
            client.startLocation()
        }
    }
}
