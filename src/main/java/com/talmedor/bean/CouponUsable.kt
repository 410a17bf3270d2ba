/*
 * Pairs a coupon code with a nullable integer usability value.
 */
package com.talmedor.bean

class CouponUsable {
    var couponCode:String?=null
    var usable:Int?=null
}
