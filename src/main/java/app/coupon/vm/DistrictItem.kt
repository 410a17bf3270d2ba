/*
 * List item drawn with the item_subject layout under BR.item; districtName starts at a fixed
 * default until a caller reassigns it.
 */
package app.coupon.vm

import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.app.student.BR

class DistrictItem(activity: BaseActivity) : ItemAdapter.AdapterItem(activity) {

    override fun getItemType(): Int = R.layout.item_subject

    override fun getBindingVariable(): Int = BR.item

    var districtName = "海淀区"
}
