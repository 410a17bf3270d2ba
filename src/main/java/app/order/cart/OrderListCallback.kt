/*
 * Rebuilds an order list from a fetched OrderList. It clears the owner's orders, adds one row per
 * item, records the page, flags the empty view and refreshes the adapter.
 */
package app.order.cart

import app.page.list.LoadMoreItem
import com.talmedor.bean.order.OrderList
import com.talmedor.vm.order.OrderCenter

class OrderListCallback(private val owner: OrderCenter)
    : (OrderList?) -> Unit {
    override fun invoke(obj: OrderList?) {
        val list = obj as OrderList?
        owner.pagedOrders.clear()
        owner.apply {
            pageIndex = list?.currentPage ?: 0
            list?.items?.forEach {
                pagedOrders.add(OrderItemViewModel(activity!!, it))
            }
            showEmptyView = pagedOrders.isEmpty()
            pagedAdapter.notifyDataSetChanged()
        }
        // Page 2 of 3 with items enables loading more, while a null result gives page 0 and
        // disables it.
        if (owner.pageIndex < list?.totalPage ?: 0 && !list?.items.isNullOrEmpty()) {
            owner.pagingFooter.setState(LoadMoreItem.LoadMoreState.ENABLE)
        } else {
            owner.pagingFooter.setState(LoadMoreItem.LoadMoreState.DISABLE)
        }
    }
}
