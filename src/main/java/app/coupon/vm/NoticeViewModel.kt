package app.coupon.vm

import app.page.list.ItemAdapter
import com.talmedor.app.student.R
import com.talmedor.app.student.BR

/**
 * The header above the renewal screen's offered classes; its text is made by its binding.
 */
class NoticeViewModel : ItemAdapter.AdapterItem() {
    override fun getItemType() = R.layout.item_extension_header
    override fun getBindingVariable() = BR.item
}
