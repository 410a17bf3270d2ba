package com.talmedor.bean.order

import java.io.Serializable

/**
 * A product line of an order whose sourceType is 2; Serializable because Order is.
 */
class OrderProductList : Serializable {
    var productName: String? = null
}
