/*
 * Wraps a school as a selectable list row whose address line comes from its area phone field.
 */
package app.coupon.vm

import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.School
import app.util.AppUtils
import com.talmedor.app.student.BR

class SchoolItem(activity: BaseActivity, val school: School, val onSelect: (school: School) -> Unit) : ItemAdapter.AdapterItem(activity) {
    override fun getItemType() = R.layout.item_address
    override fun getBindingVariable() = BR.item

    /**
     * Takes the first non-empty comma-separated part; e.g. ",A,B" gives "A". A null field, or one
     * with no non-empty part, falls back to the default text.
     */
    val address = AppUtils.orDefault(school.areaPhone?.split(",")?.firstOrNull { it.isNotEmpty() }, "暂无")
}
