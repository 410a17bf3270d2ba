/*
 * Appends a fetched OrderList page to the owner's orders without clearing them, records the
 * current page and refreshes the adapter, leaving showEmptyView unchanged.
 */
package app.order.cart

import app.page.list.LoadMoreItem
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.order.OrderList
import com.talmedor.vm.order.OrderCenter

class OrderPageCallback(private val owner: OrderCenter, private val hostActivity: BaseActivity,
                        private val listener: LoadMoreItem)
    : (OrderList?) -> Unit {
    override fun invoke(obj: OrderList?) {
        val list = obj as OrderList?
        owner.apply {
            pageIndex = list?.currentPage ?: 0
            list?.items?.forEach {
                pagedOrders.add(OrderItemViewModel(hostActivity, it))
            }
            pagedAdapter.notifyDataSetChanged()
        }
        // Applies the same rule as the list callback to the passed-in footer: a later page exists
        // and this page had items.
        if (owner.pageIndex < list?.totalPage ?: 0 && !list?.items.isNullOrEmpty()) {
            listener.setState(LoadMoreItem.LoadMoreState.ENABLE)
        } else {
            listener.setState(LoadMoreItem.LoadMoreState.DISABLE)
        }
    }
}
