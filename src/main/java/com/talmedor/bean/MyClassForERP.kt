/*
 * Holds one class record as mutable properties that fastjson fills and reads, added to whatever
 * ClassDetailBase declares. Each property starts as null, false or 0, so a missing JSON key leaves
 * that default in place. Prices, counts, hours and codes are all kept as text. Only
 * videoExpiryDate is converted, through an eight-digit year-month-day pattern. The nested
 * BlindVideoClassInfoEntity, reached through blindVideoClassInfo, carries its own flat set of
 * mostly text fields, many of which share names with the outer ones.
 */
package com.talmedor.bean

import com.talmedor.bean.order.ClassDetailBase
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable
import java.util.Date

class MyClassForERP : ClassDetailBase() {
    /**
     * 视频有效期
     */
    @JSONField(format = "yyyyMMdd")
    var videoExpiryDate: Date? = null
    /**
     * 项目编码
     */
    var projectCode: String? = null
    /**
     * 项目名称
     */
    var projectName: String? = null
    /**
     * Kotlin names the accessors isCheck() and setCheck(), which the JavaBeans rule reads as a
     * property called check. isInCart and isGetFileCount follow the same rule.
     */
    var isCheck: Boolean = false
    /**
     * 班型编码
     */
    var modelCode: String? = null
    /**
     * 属于该课程的盲发视频班编码[ERP返回]
     */
    var blindVideoCodes: String? = null
    /**
     * 有效期截止时间展示
     */
    var renewableTime: String? = null
    /**
     * 年级编码
     */
    var gradeCode: String? = null
    var code: String? = null
    var classYear: String? = null
    var classModelCode: String? = null
    var classModelName: String? = null
    var maxStudentCount: String? = null
    var quarterCode: String? = null
    var subjectCode: String? = null
    var modelName: String? = null
    var classHours: String? = null
    var totalPrice: String? = null
    var teacherAname: String? = null
    var teacherBname: String? = null
    /**
     * 教师编码（多个用*隔开）
     */
    var teacherCodes: String? = null
    /**
     * This is an Int starting at 0 rather than a Boolean, yet Kotlin still names its accessors
     * isHasBeenRegisted() and setHasBeenRegisted(), as it does for every is-prefixed property
     * here.
     */
    var isHasBeenRegisted = 0
    var isVideoClassStopSell = 0
    var isVip: String? = null
    var timedesc: String? = null
    /**
     * Nullable, so an absent source stays null and can be told apart from 0.
     */
    var source: Int? = null
    var summary: String? = null
    var allBooksPrice: String? = null
    var classRoom: String? = null
    var isVideo: String? = null
    var logoUrl: String? = null
    var isDouble: String? = null
    var loginName: String? = null
    var nickName: String? = null
    var hasUnCheckFeedBack: Int? = null
    var isInCart: Boolean = false

    /**
     * 关联视频班班级编码
     */
    var referVideoClass: String? = null

    /**
     * 下期班级编码
     */
    var nextPeriodClassCode: String? = null

    var isGetFileCount = false

    /**
     * 盲发视频班信息
     */
    var blindVideoClassInfo: BlindVideoClassInfoEntity? = null
    var classStatus: String? = null
    /**
     * Kept as raw text with no date pattern, unlike videoExpiryDate.
     */
    var createTime: String? = null


    /**
     * As an inner class, each instance holds a reference to its enclosing MyClassForERP, so it can
     * only be created through one, and Java serialization writes that outer object too.
     */
    inner class BlindVideoClassInfoEntity : Serializable {
        var serialVersionUID: String? = null
        var areaCode: String? = null
        var areaName: String? = null

        var blindVideoClassCode: String? = null
        var classCode: String? = null
        var className: String? = null
        var beginDate: String? = null
        var endDate: String? = null
        var classHours: String? = null
        var productPlan: String? = null
        var productSuitStudent: String? = null
        var productVideoUrl: String? = null
        var schoolCode: String? = null
        var projectCode: String? = null
        var projectName: String? = null
        var modelCode: String? = null
        var modelName: String? = null
        var gradeCode: String? = null
        var gradeName: String? = null
        var quarterCode: String? = null
        var quarterName: String? = null
        var quarterStageCode: String? = null
        var subjectCode: String? = null
        var subjectName: String? = null
        var typeCode: String? = null
        var labelCodes: String? = null
        var labelNames: String? = null
        var classPrice: String? = null
        var productCode: String? = null
        var productName: String? = null
        var assistantCode: String? = null
        var assistantName: String? = null
        var assistant2Code: String? = null
        var assistant2Name: String? = null
        var classRoom: String? = null
        var classStatus: String? = null
        var commonStudentCount: String? = null
        var productTarget: String? = null
        var headTeacherCode: String? = null
        var isVideoClassStopSell: Int = 0
        var classYear: String? = null
        var allBooksPrice: String? = null
        var teacherCodes: String? = null
        var currentStudentCount: String? = null
        var isHasBeenRegisted: Int = 0
        var maxStudentCount: String? = null
        var csItemCount: String? = null
        var teacherAname: String? = null
        var teacherBname: String? = null
        var timedesc: String? = null
        /**
         * Plain text here with no pattern, unlike the outer Date-typed videoExpiryDate.
         */
        var videoExpiryDate: String? = null


    }
}
