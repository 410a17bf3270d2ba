/*
 * Supplies the map's custom info window for the destination marker, showing the school's name and
 * address and a button that raises an alert on the guide model.
 */
package app.school

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.util.AppUtils
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.talmedor.activity.home.GuideMapsActivity
import com.talmedor.app.student.R
import com.talmedor.app.student.BR

class MapInfoWindowAdapter(private val activity: GuideMapsActivity) :
        AMap.InfoWindowAdapter {
    /**
     * Only a marker titled exactly with this literal gets the custom view; every other marker
     * returns null.
     */
    override fun getInfoWindow(marker: Marker?): View? = if (marker?.title == "终点") {
        activity.layoutInflater.inflate(R.layout.layout_endmap_infowindow, null).run {
            findViewById<Button>(R.id.btn_go)?.setOnClickListener {
                activity.binding.run {
                    mGuideMap?.apply {
                        // Setting busy and notifying showAlert lets the bound layout show its
                        // alert.
                        busy = true
                        notifyPropertyChanged(BR.showAlert)
                    }
                }
            }
            // A missing name or address is replaced by the default literal passed to orDefault.
            findViewById<TextView>(R.id.tv_schoolName)?.text = AppUtils.orDefault(activity.school?.areaName, "未知")
            findViewById<TextView>(R.id.tv_schoolAddress)?.text = "地址：${AppUtils.orDefault(activity.school?.areaAddress, "未知")}"
            marker?.showInfoWindow()
            return@run this
        }
    } else {
        null
    }

    override fun getInfoContents(marker: Marker?): View? = null
}
