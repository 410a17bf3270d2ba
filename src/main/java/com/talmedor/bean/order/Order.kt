/*
 * Holds one order as nullable, mutable properties, so any field the source data leaves out stays
 * null. Being Serializable, a whole Order can be handed to any API that takes Serializable values.
 * fastjson uses the createTime annotation when converting dates, and reading orderClassList
 * returns whichever of the two class lists has entries.
 */
package com.talmedor.bean.order

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable
import java.util.Date

class Order : Serializable {

    var areaName: String? = null
    var areaCode: String? = null
    var surplusSecond: Long? = null
    @field:JSONField(format = "yyyy-MM-dd HH:mm:ss")
    var createTime: Date? = null
    var createTimeFormat: String? = null
    var enterClassTime: String? = null
    var orderSource: Int? = null
    var payType: Int? = null
    var timeId: String? = null
    var stageTime: String? = null
    var stageTimePm: String? = null
    var stageDate: String? = null
    var orderId: String? = null
    var totalMoney: Float? = null
    var discountMoney: Float? = null
    var receiptsMoney: Float? = null
    var totalClassPriceStr: String? = null
    var totalMoneyStr: String? = null
    /**
     * Despite the Str suffix, some of these amount fields are Float and others String, so each
     * must be read with its own type.
     */
    var discountMoneyStr: Float? = null
    var couponMoneyStr: Float? = null
    var receiptsMoneyStr: String? = null
    var textbookMoney: String? = null
    var textbookMoneyStr: Float? = null
    var userId: Long? = null
    var studentSn: String? = null
    var sourceCode: String? = null
    var orderMemo: String? = null
    var type: Int? = null
    var publicSchool: String? = null
    var classPackageName: String? = null
    var classPackageCode: String? = null
    var gradeName: String? = null
    var gradeCode: String? = null
    var id: Int? = null
    var schoolCode: String? = null
    var schoolName: String? = null
    var stageCode: String? = null
    var stageId: String? = null
    var stageName: String? = null
    var state: Int? = null
    var studentCode: String? = null
    var studentName: String? = null
    var studentPhone: String? = null
    var cancelTime: String? = null
    var expireTime: String? = null
    var payTime: String? = null
    var sourceType: Int? = null
    var shareCode: String? = null
    var token: String? = null
    var payAccount: String? = null//	N	支付账户
    var mobile: String? = null
    var areaId: String? = null
    var areaAddress: String? = null
    var quarterName: String? = null//	N	学期名称
    var quarterCode: String? = null//	N	学期编号
    var productList: ArrayList<OrderProductList>? = null
    var orderClassVoList: ArrayList<ClassDetail>? = null
    // Falls back to orderClassVoList when this list is null or empty
    var orderClassList: ArrayList<ClassDetail>? = null
        get() {
            // Example: if this list was set empty and orderClassVoList holds two entries, the
            // getter returns those two; the setter still stores values unchanged.
            if (field == null || field!!.isEmpty()) return orderClassVoList
            return field
        }


}
