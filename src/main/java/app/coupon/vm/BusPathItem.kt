/*
 * Turns one transit route into a clickable list row. The title joins each step's bus line names
 * and railway trip, the description shows duration, distance and walking distance, and a click
 * hands the route back to the caller.
 */
package app.coupon.vm

import app.page.list.ItemAdapter
import android.view.View
import app.map.AMapUtil
import com.amap.api.services.route.BusPath
import com.talmedor.app.student.R
import com.talmedor.app.student.BR

class BusPathItem(val path: BusPath, val onClick: (BusPath) -> Unit) : ItemAdapter.AdapterItem() {
    override fun getItemType() = R.layout.item_busmap_infowindow
    override fun getBindingVariable() = BR.item

    val title = path.steps?.let { steps ->
        val buffer = StringBuffer()
        steps.forEach { step ->
            val pathBuffer = StringBuffer()
            if (step.busLines.size > 0) {
                step.busLines.filterNotNull().forEach {
                    pathBuffer.append(it.busLineName?.replace("\\(.*?\\)".toRegex(), "") ?: "")
                    pathBuffer.append(" / ")
                }
                // Drops the last three characters, which removes the trailing " / " separator.
                buffer.append(pathBuffer.substring(0, pathBuffer.length - 3))
                buffer.append(" > ")
            }
            step.railway?.let { railway ->
                buffer.append(railway.trip.toString() + "(" + railway.departurestop.name + " - " + railway.arrivalstop.name + ")")
                buffer.append(" > ")
            }
        }
        // Drops the final " > ". A null steps list, or steps with no bus lines or railways, gives
        // an empty title.
        if (buffer.length >= 3) buffer.substring(0, buffer.length - 3) else ""
    } ?: ""

    /**
     * Duration and both distances are truncated to Int before formatting.
     */
    val description = "${AMapUtil.formatDuration(path.duration.toInt())} | ${AMapUtil.formatDistance(path.distance.toInt())} | 步行${AMapUtil.formatDistance(path.walkDistance.toInt())}"

    fun click(view: View?){
        onClick(this.path)
    }
}
