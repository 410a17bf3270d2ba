/*
 * Each change fetches the week and time options for the item's curricula and class codes. The
 * factories and handler built here reach the renewals and activity through this observer.
 * WeekListHandler receives the response through MapListCallback.
 */
package app.home.select

import androidx.lifecycle.Observer
import app.flow.MapListCallback
import app.net.request.RequestBuilder
import app.coupon.vm.ItemData
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.vm.home.Renewals

class ExtensionTimeObserver(val renewals: Renewals, val activity: BaseActivity) : Observer<ItemData> {
    override fun onChanged(itemData: ItemData) {
        val timeFactory = TimeItemFactory(this, itemData)
        val weekFactory = WeekItemFactory(this, timeFactory, itemData)
        // extension must be set, or the !! throws before any request is built.
        val classDetail = itemData.extension!!
        // Missing codes are sent as empty strings; they are not dropped from the params.
        val curriculaCode = classDetail.curriculaCode ?: ""
        val classCode = classDetail.classCode ?: ""
        val handler = WeekListHandler(this, weekFactory, itemData)
        val params = hashMapOf("curriculaCode" to curriculaCode, "classCode" to classCode)
        val request = RequestBuilder("/yh/openapi/client/signup/expandClassCtrl/getWeekAndTimes.do")
        request.join(renewals)
        request.body = null
        request.setParams(params)
        request.executeWithListener(MapListCallback(handler, curriculaCode))
    }
}
