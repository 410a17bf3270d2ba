/*
 * A mutable order record for a special offer that fastjson reads from and writes to JSON. The
 * outer class and every nested class except Other implement Serializable, so a filled record can
 * also pass through Java serialization. Info, EnterDate and ProductListEntity hold the time slot,
 * the class start and the bought products, while Other only groups lists of EnterDate and Info.
 * Unset fields stay null or zero.
 */
package com.talmedor.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable
import java.util.ArrayList
import java.util.Date

class SpecialOfferListMode: Serializable {
    var areaAddress: String? = null
    var areaCode: String? = null
    var areaId: String? = null
    var areaName: String? = null
    var cancelTime: String? = null
    var classIntroduction: String? = null
    var classPackageCode: String? = null
    var classPackageName: String? = null
    var classPlan: String? = null
    var classSuitStudent: String? = null
    var classTarget: String? = null
    var count = 0

    /** 报名完成时间  */
    var createTime: String? = null
    var end = 0
    /**
     * Bound to the JSON key enterClassTimeStr rather than the property name.
     */
    @field:JSONField(name = "enterClassTimeStr")
    var enterClassTime: String? = null
    /**
     * fastjson skips this field in both directions, so parsing leaves it null and serializing
     * omits it; only code that assigns it directly sets it.
     */
    @field:JSONField(deserialize = false, serialize = false)
    var enterDate: EnterDate? = null
    var gradeCode: String? = null
    var gradeName: String? = null
    var id = 0
    var idStr: String? = null
    /**
     * Like enterDate, this field is ignored by fastjson both ways and stays null after parsing
     * unless code sets it.
     */
    @field:JSONField(deserialize = false, serialize = false)
    var info: Info? = null
    var mobile: String? = null
    var orderId: String? = null
    var orderSource: String? = null
    var orderType: String? = null
    var pageNo: String? = null
    var pageSize = 0
    var payAccount: String? = null
    var payTime: String? = null
    var payType: String? = null
    /**
     * This stays null when the JSON lacks productList, so check it before iterating.
     */
    var productList: ArrayList<ProductListEntity>? = null
    var quarterCode: String? = null
    var quarterName: String? = null
    var schoolCode: String? = null
    var schoolName: String? = null
    var shareCode: String? = null
    var sourceCode: String? = null
    var stageCode: String? = null
    var stageDate: String? = null
    var stageId: String? = null
    var stageName: String? = null
    var stageTime: String? = null
    var stageTimePm: String? = null
    var start = 0
    var state: String? = null
    var studentCode: String? = null
    var studentName: String? = null
    var surplusSecond = 0
    var timeId: String? = null
    var token: String? = null
    var totalMoney = 0
    var totalMoneyStr: String? = null
    var userId = 0

    /**
     * 时间段详细时间等
     */
    class Info: Serializable {
        var appOrderCode: String? = null
        var areaCode: String? = null
        var areaName: String? = null
        /** 开始日期 */
        @field:JSONField(format = "yyyyMMdd")
        var beginDate: Date? = null
        var beginMinute: String? = null
        /** 结束日期 */
        @field:JSONField(format = "yyyyMMdd")
        var endDate: Date? = null
        var endMinute: String? = null
        var quarterStageCode: String? = null
        var quarterStageName: String? = null
        var timeSlotDetails: Time? = null
        var timeSlotId: String? = null

        class Time: Serializable {
            /** 上午时间段 */
            var amMinutes: String? = null
            /** 下午时间段 */
            var pmMinutes: String? = null
        }
    }

    /** 上课时间 */
    class EnterDate: Serializable {
        var classPacketCode: String? = null
        /** 开课时间 */
        @field:JSONField(format = "yyyyMMddHHmm")
        var enterDate: Date? = null
    }

    class ProductListEntity: Serializable {
        var id = 0
        var orderId: String? = null
        /** 班型编号 */
        var productCode: String? = null
        /** 班型名称 */
        var productName: String? = null
        var productPrice: Float? = null
        var productPriceStr: String? = null

        /** 季度名称 */
        var quarterName: String? = null
        var schoolCode: String? = null
        /** 圈子编号 */
        var subjectCode: String? = null
        /** 圈子名称 */
        var subjectName: String? = null
    }

    class Other {
        var enterDateList: ArrayList<EnterDate>? = null
        var infoList: ArrayList<Info>? = null
    }
}
