/*
 * Holds one course record as a Serializable bean. Its fields are nullable and unset by default, so
 * readers must handle null for any of them.
 */
package com.talmedor.bean

import java.io.Serializable

class VipCourse : Serializable {
    var classAddr: String? = null
    var classCode: String? = null
    var count: Int? = null
    var courseDate: String? = null
    var courseItemState: Int? = null
    var courseName: String? = null
    var courseTimes: String? = null
    var courseUnitName: String? = null
    var feedbackStatus: Int? = null
    var gradeCode: String? = null
    var itemCode: String? = null
    /**
     * Only itemType is non-null, starting at 0.
     */
    var itemType = 0
    var source: Int? = null
    var subjectCode: String? = null
    var teacherCode: String? = null
    var teacherName: String? = null
    var videoCount: Int? = null
    var videoExpiryDate: String? = null
}
