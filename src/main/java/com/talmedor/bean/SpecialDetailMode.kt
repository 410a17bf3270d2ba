/*
 * Serializable course-package detail model for fastjson, carrying descriptive text, grade, quarter
 * and school codes, price, sale window and optional campus, time-slot and stage selections. Each
 * nested entity renders itself for display through toString, and every toString falls back to
 * empty text when its fields are null or empty.
 */
package com.talmedor.bean

import com.alibaba.fastjson.annotation.JSONField
import app.util.AppUtils
import app.util.formatDotDate
import app.util.formatSlashDate
import java.io.Serializable
import java.util.Date

class SpecialDetailMode : Serializable {
    var classDetails: String? = null
    /**
     * 课程介绍
     */
    var classIntroduction: String? = null
    var classPackageCode: String? = null
    var classPackageName: String? = null
    var classPlan: String? = null
    var classSuitStudent: String? = null
    var classTarget: String? = null
    var gradeCode: String? = null
    var gradeName: String? = null
    /**
     * 封面
     */
    var image: String? = null
    var quarterCode: String? = null
    var quarterName: String? = null
    var schoolCode: String? = null
    var schoolName: String? = null
    var year: String? = null
    var state: String? = null
    /**
     * fastjson maps this property to the key enterClassTimeStr.
     */
    @JSONField(name = "enterClassTimeStr")
    var enterClassTime: String? = null
    /**
     * Reuses the product entity type declared in SpecialOfferListMode.
     */
    var productList: List<SpecialOfferListMode.ProductListEntity>? = null
    /**
     * 课程价格
     */
    var price: Int = 0
    /**
     * 课程封面
     */
    var imageUrl: String? = null
    /**
     * 是否展示
     */
    var isShow: Int = 0
    var areaInfo: AreaInfoEntity? = null
    var timeInfo: TimeInfoEntity? = null
    var stageInfo: StageInfoEntity? = null
    /**
     * 配置校区
     */
    var isExistArea: Int = 0
    var isExistTime: Int = 0
    /**
     * 配置校期
     */
    var isExistStage: Int = 0
    var startSaleTime: String? = null
    var endSaleTime: String? = null


    class AreaInfoEntity: Serializable {
        var areaId: String? = null
        var areaCode: String? = null
        var areaName: String? = null
        var address: String? = null
        var state: Int?=0
        var phone: String? = null

        /**
         * Gives the campus name from AppUtils.orDefault, a line break, then address and phone
         * joined by a comma, or only the one that is non-empty, or nothing; name A, address B and
         * phone C give A, a break, then B,C.
         */
        override fun toString(): String {


            val address_= if(!address.isNullOrEmpty()&&!phone.isNullOrEmpty()){
                address+","+phone
            }else if (!address.isNullOrEmpty()){
                address
            }else if (!phone.isNullOrEmpty()){
                phone
            }else{
                ""
            }

            return "${AppUtils.orDefault(areaName, "")}\n" +
                    address_
        }
    }


    class TimeInfoEntity: Serializable {
        var timeId: String? = null
        var areaId: String? = null
        var areaCode: String? = null
        var beginMinute: String? = null
        var endMinute: String? = null
        var timeSlotDetails: String? = null
        var state: Int?=0
        var amMinutes: String? = null
        var pmMinutes: String? = null
        var amMinutesList: List<String>? = null
        var pmMinutesList: List<String>? = null
        /**
         * Gives am|pm when both minute texts are non-empty, otherwise the non-empty side through
         * AppUtils.orDefault; am 8-10 and pm 14-16 give 8-10|14-16.
         */
        override fun toString(): String {
            var string: String
            if (amMinutes.isNullOrEmpty()){
               string= AppUtils.orDefault(pmMinutes, "")
            }else{
              string= if (pmMinutes.isNullOrEmpty()){
                   AppUtils.orDefault(amMinutes, "")
               }else
                   "${amMinutes}|${pmMinutes}"

            }
            return string
        }
    }

    class StageInfoEntity: Serializable {
        var stageId: String? = null
        var quarterStageCode: String? = null
        var quarterStageName: String? = null
        var areaId: String? = null
        var areaCode: String? = null
        var classPackageCode: String? = null
        /**
         * fastjson reads and writes these dates as eight-digit yyyyMMdd text.
         */
        @JSONField(format = "yyyyMMdd")
        var beginDate: Date? = null
        @JSONField(format = "yyyyMMdd")
        var endDate: Date? = null
        /**
         * fastjson neither reads nor writes tip; when set, it replaces the date text in toString.
         */
        @JSONField(serialize = false,deserialize = false)
        var tip: String? = null
        var state: Int?=0

        /**
         * Order is tip first, then one slash-formatted date when only one end is set, then
         * begin-end in dot format; with no tip and no dates the result is empty.
         */
        override fun toString(): String {
            var string = ""
            if (!tip.isNullOrEmpty()){
                string= tip!!
            }else if (beginDate==null){
                endDate?.let { f ->
                    string= f.formatSlashDate() ?: ""
                }
            }else if(endDate==null) {
                beginDate?.let { f ->
                    string= f.formatSlashDate() ?: ""
                }
            } else{
                string= "${beginDate!!.formatDotDate()}-${endDate!!.formatDotDate()}"
            }

            return string
        }

    }
}
