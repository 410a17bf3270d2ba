/*
 * Holds a class's schedule summary and its nested course items, bound by fastjson annotations;
 * both class dates use a day-only format.
 */
package com.talmedor.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable
import java.util.Date

class CsItemDetailsModel {
    /**
     * fastjson parses and writes this date as year-month-day with no time part, as it does
     * endDate.
     */
    @JSONField(format = "yyyy-MM-dd")
    var beginDate: Date? = null
    var classCode:String?=null
    var className: String? = null
    var courseItemModels: List<CourseItemModelsBean>? = null
    @JSONField(format = "yyyy-MM-dd")
    var endDate: Date? = null
    var quarterName: String? = null
    var roomDesc: String? = null
    var timeDesc: String? = null

    class CourseItemModelsBean : Serializable {
        var classCode: String? = null
        var teacherName: String? = null
        var courseName: String? = null
        var count: Int = 0
        var itemType: Int = 0
        var courseTimes: String? = null
        var itemCode: String? = null
        var sort: Int = 0
        var courseItemState:Int = 0
        var courseDate: String? = null

        /**
         * The JSON key isView binds to this property through the annotation.
         */
        @JSONField(name = "isView")
        var view: Int = 0

        var source:Int?=null

        /**
         * Bound from the JSON key isLecture; stays false when the key is absent.
         */
        @JSONField(name = "isLecture")
        var lecture:Boolean=false
    }
}
