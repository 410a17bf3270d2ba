package app.coupon.vm

import app.page.list.ItemAdapter.AdapterItem
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.BR
import com.talmedor.app.student.R

/**
 * The footer row of the coupon list: "查看失效优惠券" (opens the expired coupons) while the
 * student has expired coupons, else "没有更多优惠券了".
 */
class CouponItem(activity: BaseActivity) : AdapterItem(activity) {
    @JvmField var hasExpired = false

    override fun getItemType() = R.layout.item_coupon_footer

    override fun getBindingVariable() = BR.item
}
