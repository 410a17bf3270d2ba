/*
 * Holds the pricing, scheduling, stock and naming data of a class as a Serializable,
 * fastjson-mapped bean that ClassDetail extends. Every field is nullable and stays null until set.
 */
package com.talmedor.bean.order

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

open class ClassDetailBase : Serializable {
    var allBookPrice: Float? = null
    var areaCode: String? = null
    /**
     * Open, like endDate, so subclasses may override the accessors.
     */
    open var beginDate: String? = null
    var bindVideoCode: String? = null
    var classCode: String? = null
    var classHour: Int? = null

    /**
     * Pins the fastjson key to className, the same as the property name.
     */
    @JSONField(name = "className")
    var className: String? = null
    var classPrice: Float? = null
    var classStock: Int? = null
    var classTotalPrice: Float? = null
    var classType: Int? = null
    open var endDate: String? = null
    var gradeName: String? = null
    var labelCodes: String? = null
    var mainClassCode: String? = null
    var mainClassName: String? = null
    var quarterName: String? = null
    var quarterTypeName: String? = null
    var renewClassState: Int? = null
    var renewClassTime: String? = null
    var renewCountDown: Int? = null
    var schoolCode: String? = null
    var schoolName: String? = null
    var selectFlag: Int? = null
    var subjectName: String? = null
    var timeDesc: String? = null
    var videoAllBookPrice: Float? = null
    var videoClassHour: Int? = null
    var videoClassName: String? = null
    var videoClassPrice: Float? = null
}
