package com.talmedor.bean

import java.io.Serializable

class Coupon : Serializable{

    /**
     * displayStatus : 1
     * couponType : null
     * couponValue : 20
     * couponSetCode : CXTBFS201607310000004060
     * beginDate : 2016-08-25
     * couponCode : CXTBFS201607310000004060
     * couponSetName : 你快乐，我随意~
     * endDate : 2016-08-25
     * couponMoney : 20
     */
    var displayStatus: Int? = null
    var couponType: Int? = null
    var couponValue: Float? = null
    var couponSetCode: String? = null
    var beginDate: String? = null
    var couponCode: String? = null
    var couponSetName: String? = null
    var endDate: String? = null
    var couponMoney: Float? = null
}
