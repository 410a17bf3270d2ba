/*
 * Error callback that replaces the item's placeholder with a load-failure message, notifies
 * bindings and returns true.
 */
package app.coupon.vm

import com.talmedor.app.student.BR

class LoadFailedAction(
    val viewModel: CouponItem2,
) : Function2<Int, String, Boolean> {
    override fun invoke(p1: Int, p2: String): Boolean {
        viewModel.placeholder.clear()
        viewModel.placeholder.append("加载数据失败")
        viewModel.notifyPropertyChanged(BR.tip)
        return true
    }
}
