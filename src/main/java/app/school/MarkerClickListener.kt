/*
 * Handles marker taps on the school map by acting on the object attached to the marker.
 */
package app.school

import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.talmedor.activity.home.AllSchoolActivity
import com.talmedor.activity.home.GuideMapsActivity
import com.talmedor.bean.School

class MarkerClickListener(private val activity: AllSchoolActivity) : AMap.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker): Boolean {
        // A School starts navigation to it, the literal "tag" removes the marker, and any other
        // object does nothing.
        when (val obj = marker.`object`) {
            is School -> GuideMapsActivity.startNavigation(activity, obj)
            "tag" -> marker.remove()
        }
        // Returning true consumes the tap, so the map's default marker handling does not run.
        return true
    }
}
