/*
 * Holds one page of Order items plus its paging counters.
 */
package com.talmedor.bean.order

class OrderList {

    var currentPage: Int? = null
    var totalPage: Int? = null
    var totalNum: Int? = null
    var startIndex: Int? = null
    var pageSize: Int? = null
    var items: ArrayList<Order>? = null

}
