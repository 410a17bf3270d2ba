/*
 * Applied after the server check for a toggled coupon. It updates the item's check state and its
 * entry in couponStatus, then recomputes hasSelected from any true entry and refreshes the commit
 * button binding.
 */
package app.coupon.choose

import app.coupon.vm.CouponItem2
import com.talmedor.app.student.BR

class CouponToggleAction(
    val couponSelectViewModel: CouponSelectViewModel,
    val couponItem: CouponItem2
) : () -> kotlin.Unit {

    override fun invoke() {
        couponItem.isChecked = !couponItem.isUsable
        couponItem.notifyPropertyChanged(BR.check)
        couponSelectViewModel.couponStatus[couponItem.coupon.couponCode ?: ""] =
            couponItem.isUsable

        couponSelectViewModel.hasSelected =
            couponSelectViewModel.couponStatus.filterValues { it }.isNotEmpty()
        couponSelectViewModel.notifyPropertyChanged(BR.commitButtonEnable)
    }
}
