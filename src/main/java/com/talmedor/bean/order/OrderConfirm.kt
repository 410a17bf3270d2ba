/*
 * Holds a transaction id, coupon code and order amounts as nullable Serializable properties;
 * couponMoney is Int, the other amounts Float.
 */
package com.talmedor.bean.order

import java.io.Serializable

class OrderConfirm : Serializable {

    var transactionId: String? = null

    var couponCode: String? = null
    var couponMoney: Int? = null
    var couponMoneyStr: Float? = null
    var textbookMoneyStr: Float? = null
    var receiptsMoneyStr: Float? = null
    var totalClassPriceStr: Float? = null
    var discountMoneyStr: Float? = null
    var totalMoneyStr: Float? = null

}
