/*
 * Builds display texts for a special-offer class from the list entry it is given. Time and school
 * get labelled texts with fallbacks, while the area, stage and time summaries come from the
 * toString() of SpecialDetailMode entities that are newly created and filled from the entry. Each
 * product gets the entry's quarterName before it is wrapped as a tag item.
 */
package app.coupon.choose

import app.coupon.vm.ProductTagItem
import app.dialog.ToolbarViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.SpecialDetailMode
import com.talmedor.bean.SpecialOfferListMode
import app.util.AppUtils
import com.talmedor.app.student.BR

class SpecialOfferDetailViewModel(activity: BaseActivity,
                                  val detail: SpecialOfferListMode
) : ToolbarViewModel(activity) {
    val products = ArrayList<ProductTagItem>()
    val timeText = detail.enterClassTime.let {
        "最近进班时间：" + AppUtils.orDefault(it, "未知")
    }
    val schoolText = detail.schoolName.let {
        "上课学校：" + AppUtils.orDefault(it, "暂无")
    }
    var areaInfo: String
    var stageInfo: String
    var timeInfo: String
        private set

    /**
     * Replaces the time summary from outside while the property setter stays private, and notifies
     * the bound timeInfo property.
     */
    fun setTimeInfo(value: String) {
        timeInfo = value
        notifyPropertyChanged(BR.timeInfo)
    }

    init {
        val info = SpecialDetailMode.AreaInfoEntity()
        info.areaName = detail.areaName
        info.address = detail.areaAddress
        info.phone = ""
        areaInfo = info.toString()
        val stage = SpecialDetailMode.StageInfoEntity()
        stage.tip = detail.stageDate
        stageInfo = stage.toString()
        val time = SpecialDetailMode.TimeInfoEntity()
        time.amMinutes = detail.stageTime
        time.pmMinutes = detail.stageTimePm
        timeInfo = time.toString()
        titleText = "特价班详情"
        products.clear()
        // A null productList leaves products empty; each product object from the entry is changed
        // in place.
        detail.productList?.forEach {
            it.quarterName = detail.quarterName
            products.add(ProductTagItem(it))
        }
    }
}
