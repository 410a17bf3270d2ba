/*
 * Toolbar view model for one special-offer group. It turns the group's fields into labelled lines,
 * blanks the date and time lines when their data is missing, and wraps each product as a tag item.
 */
package app.coupon.vm

import app.dialog.ToolbarViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.SpecialOfferListMode
import app.util.AppUtils

open class SpecialOfferGroup(
    activity: BaseActivity,
    val offerModel: SpecialOfferListMode,
) : ToolbarViewModel(activity) {

    val products = ArrayList<ProductTagItem>()

    val enterTimeText =
        "最近进班时间：" + AppUtils.orDefault(offerModel.enterClassTime, "未知")
    val schoolText =
        "上课学校：" + AppUtils.orDefault(offerModel.schoolName, "待定")
    val areaText =
        "校区：" + AppUtils.orDefault(offerModel.areaName, "暂无")
    val stageDateText =
        if (offerModel.stageDate.isNullOrEmpty()) {
            ""
        } else {
            "上课日期：${offerModel.stageDate}"
        }
    val stageTimeText =
        if (offerModel.stageTime.isNullOrEmpty() || offerModel.stageTimePm.isNullOrEmpty()) {
            ""
        } else {
            "上课时间：${offerModel.stageTime} ${offerModel.stageTimePm}"
        }

    /**
     * Copies the group quarter onto each product before its tag is built, because ProductTagItem
     * reads quarterName in its constructor; a null productList leaves products empty.
     */
    init {
        offerModel.productList?.forEach {
            it.quarterName = offerModel.quarterName
            products.add(ProductTagItem(it))
        }
    }
}
