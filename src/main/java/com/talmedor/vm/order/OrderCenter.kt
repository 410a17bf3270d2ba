/*
 * Backs the order list screen with two lists: pagedOrders, filled page by page through
 * RequestUtils.getOrderList and the paging footer, and orders, replaced in full by loadOrders.
 * firstLoad picks which one onResume fetches and which one refreshList checks for emptiness.
 * showEmptyView publishes that state to the layout through BR.empty.
 */
package com.talmedor.vm.order

import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.page.list.ItemAdapter
import app.page.list.LoadMoreItem
import app.dialog.ToolbarViewModel
import app.comment.net.HttpCacheRequest
import app.order.cart.OrderItemViewModel
import app.order.cart.OrderListCallback
import app.order.cart.OrderPageCallback
import app.session.UserSession
import app.base.RequestUtils
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.UKOrder
import com.talmedor.bean.UKOrderResult
import com.talmedor.app.student.BR

class OrderCenter(activity: BaseActivity) : ToolbarViewModel(activity),
    DefaultLifecycleObserver {

    /**
     * Filled by the callbacks given to getOrderList; the footer asks for pageIndex + 1, so
     * pageIndex must track the last page loaded.
     */
    val pagedOrders = ArrayList<OrderItemViewModel>()
    val orders = ArrayList<OrderItemViewModel>()
    val pagingFooter: LoadMoreItem = LoadMoreItem(callback = {
        RequestUtils.getOrderList(null, pageIndex + 1, OrderPageCallback(this@OrderCenter, activity!!, it))
    })
    /**
     * Only the paged adapter ends with the paging footer; orderAdapter has none because loadOrders
     * fetches a single block of up to 100.
     */
    val pagedAdapter: ItemAdapter = ItemAdapter(pagedOrders, R.layout.item_order, 89, pagingFooter)
    val orderAdapter: ItemAdapter = ItemAdapter(orders, R.layout.item_order, 89)
    var firstLoad: Boolean = true

    var showEmptyView: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.empty)
        }

    init {
        titleText = "我的订单"
    }

    var pageIndex: Int = 0

    override fun onResume(owner: LifecycleOwner) {
        // Runs on every resume, so the active list is fetched again each time the screen comes
        // back.
        if (firstLoad) {
            RequestUtils.getOrderList(this, 1, OrderListCallback(this));
        } else {
            loadOrders()
        }
    }

    /**
     * Shows the list of the checked tab (firstLoad: the orders, else the video-course orders): its
     * empty tip follows that list; [reload] fetches it again.
     */
    fun refreshList(reload: Boolean) {
        if (reload) {
            onResume(activity!!)
            return
        }
        showEmptyView = if (firstLoad) pagedOrders.isEmpty() else orders.isEmpty()
    }

    fun loadOrders() {
        // Asks for page 0 of size 100; ucStudentId is added only when a user is signed in,
        // followed by fixed client fields.
        val params = hashMapOf(
            "pageNumber" to "0",
            "pageSize" to "100"
        )
        UserSession.instance.user?.let {
            params["ucStudentId"] = it.userId.toString()
        }
        params["terminal"] = "android"
        params["tv"] = Build.VERSION.RELEASE
        params["av"] = "4.1.0"
        params["ab"] = 40100.toString()
        params["from"] = "pxss"
        val builder: HttpCacheRequest = HttpCacheRequest("/uk-h5-pxss/api/ukorder/list")
        builder.join(this)
        builder.body = null
        builder.setParams(params)
        builder.interceptor = { _, _ ->
            val list = ArrayList<UKOrder>()
            orders.clear()
            list.forEach {
                orders.add(OrderItemViewModel(activity!!, it))
            }
            showEmptyView = orders.isEmpty()
            orderAdapter.notifyDataSetChanged()
            true
        }
        // A null result counts as an empty list: orders is cleared, the empty view is shown and
        // the adapter redraws.
        builder.executeSilently { t: UKOrderResult ->
            val list = t.result ?: arrayListOf()
            orders.clear()
            list.forEach {
                orders.add(OrderItemViewModel(activity!!, it))
            }
            showEmptyView = orders.isEmpty()
            orderAdapter.notifyDataSetChanged()
        }
    }
}
