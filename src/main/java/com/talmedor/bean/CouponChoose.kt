/*
 * Coupons split into usable and unusable lists, each a nullable ArrayList of Coupon that stays
 * null until it is assigned. No count fields exist here, so a count is the size of the matching
 * list, and callers have to treat null as zero. Unlike Coupon, this class does not implement
 * Serializable, so it cannot be passed between components as a Serializable extra.
 */
package com.talmedor.bean

import java.util.ArrayList

class CouponChoose{

    /**
     * usableCount : 1
     * unusableCount : 5
     * usableCouponList : [{"displayStatus":1,"couponType":null,"couponValue":20,"couponSetCode":"CXTBFS201607310000003660","beginDate":1470757810000,"couponCode":"CXTBFS201607310000003660","couponSetName":"我随便写的1","endDate":1470928610000,"couponMoney":20}]
     * unusableCouponList : [{"displayStatus":5,"couponType":null,"couponValue":30,"couponSetCode":"CXTBFS201607310000003659","beginDate":1470757277000,"couponCode":"CXTBFS201607310000003659","couponSetName":"我不会写","endDate":1470927917000,"couponMoney":10},{"displayStatus":5,"couponType":null,"couponValue":23,"couponSetCode":"CXTBFS201607310000003660","beginDate":1470757330000,"couponCode":"CXTBFS201607310000003660","couponSetName":"我不会写","endDate":1470927974000,"couponMoney":30},{"displayStatus":3,"couponType":null,"couponValue":20,"couponSetCode":"CXTBFS201607310000003660","beginDate":1470757810000,"couponCode":"CXTBFS201607310000003660","couponSetName":"我不会写","endDate":1470928610000,"couponMoney":20},{"displayStatus":3,"couponType":null,"couponValue":20,"couponSetCode":"CXTBFS201607310000003660","beginDate":1470757810000,"couponCode":"CXTBFS201607310000003662","couponSetName":"我不会写","endDate":1470928610000,"couponMoney":20},{"displayStatus":3,"couponType":null,"couponValue":20,"couponSetCode":"CXTBFS201607310000003660","beginDate":1470757810000,"couponCode":"CXTBFS201607310000003663","couponSetName":"我不会写","endDate":1470928610000,"couponMoney":20}]
     */
    var unusableCouponList: ArrayList<Coupon>? = null
    /**
     * Coupons marked usable. Check this list for null before reading its size or its items.
     */
    var usableCouponList: ArrayList<Coupon>? = null
}
