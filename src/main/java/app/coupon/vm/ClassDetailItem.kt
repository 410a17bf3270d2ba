/*
 * Precomputes display strings for one applicable class: its date range, location, main class name
 * and code, a price with two decimals, and the selection flag.
 */
package app.coupon.vm

import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.order.ClassDetail
import app.util.AppUtils
import com.talmedor.app.student.BR

class ClassDetailItem(activity: BaseActivity, detail: ClassDetail, position: Int) : ItemAdapter.AdapterItem(activity) {
    override fun getItemType() = R.layout.item_applicable
    override fun getBindingVariable() = BR.item

    var classPeriod = detail.beginDate + "-" + detail.endDate
    /**
     * Area and room are joined with a space and trimmed. When both are null, orDefault receives an
     * empty string along with the no-address text.
     */
    var classAddress = AppUtils.orDefault("${detail.areaName ?: ""} ${detail.roomName ?: ""}".trim(), "暂无上课地址")
    var mainClassName = AppUtils.orDefault(detail.mainClassName, "")
    var mainClassCode = AppUtils.orDefault(detail.mainClassCode, "")
    /**
     * A null total price shows as ¥0.00; e.g. 1280.5 gives ¥1280.50.
     */
    var price = "¥%.2f".format(detail.classTotalPrice ?: 0f)
    var selectFlag = detail.selectFlag
}
