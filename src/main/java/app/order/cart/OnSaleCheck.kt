/*
 * Checks a class item, warns when its class detail is not on sale, and then recomputes the cart
 * totals.
 */
package app.order.cart

import app.course.ClassDetailChildItem
import app.course.SelectableClassItem
import app.course.Toggleable
import com.selrevan.mylibrary.ToastUtils

internal class OnSaleCheck(
    private val presenter: CartSelectHandler,
    private val item: Toggleable
) : () -> Unit {
    override fun invoke() {
        item.setChecked(true)
        val detail = when (item) {
            is SelectableClassItem -> item.classDetail
            is ClassDetailChildItem -> item.detail
            else -> null
        }
        // A missing detail also counts as not on sale, since null differs from 1.
        if (detail?.renewClassState != 1) {
            ToastUtils.showToast("该班级尚未开售，暂不可购买")
        }
        presenter.cart.refreshTotals()
    }
}
