package app.coupon.vm

import app.page.list.ItemAdapter.AdapterItem
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.BR
import com.talmedor.app.student.R

/**
 * The header row of a coupon group when choosing coupons for an order: the usable group
 * ([enabled]) offers "不使用优惠券" while it has coupons and [actionLabel] (how to redeem a code)
 * while it has none; the unusable group only shows its title.
 */
class CourseBean(activity: BaseActivity, @JvmField val count: Int, @JvmField val enabled: Boolean, @JvmField val actionLabel: String) :
    AdapterItem(activity) {
    @JvmField val title = (if (enabled) "可用优惠券" else "不可用优惠券") + "（${count}张）"

    override fun getItemType() = R.layout.item_coupon_header

    override fun getBindingVariable() = BR.item
}
