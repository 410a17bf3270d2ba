/*
 * Holds nullable Float price totals; open, so other classes can inherit these fields.
 */
package com.talmedor.bean.order

import java.io.Serializable

open class OrderMoney : Serializable {
    var totalMoney: Float? = null
    var receiptsMoney: Float? = null
    var discountMoney: Float? = null
    var totalClassPrice: Float? = null
    var totalBookPrice: Float? = null
}
