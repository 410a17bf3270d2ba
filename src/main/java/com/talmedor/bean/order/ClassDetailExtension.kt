/*
 * Holds extra class details such as schedule text, curricula code and room as a Serializable bean,
 * separate from ClassDetailBase rather than extending it.
 */
package com.talmedor.bean.order

import java.io.Serializable

class ClassDetailExtension: Serializable {
    var allBookPrice: Float? = null
    var bindVideoCode: String? = null
    var classCode: String? = null
    /**
     * A String here, while ClassDetailBase keeps classHour as an Int.
     */
    var classHour: String? = null
    var className: String? = null
    var classPrice: Float? = null
    var classTime: String? = null
    var classTimeData: String? = null
    var classTotalPrice: Float? = null
    var classWeek: String? = null
    var classWeekData: String? = null
    var curriculaCode: String? = null
    var roomName: String? = null
    var videoClassHour: Int? = null
    var videoClassName: String? = null
    var videoClassPrice: String? = null
}
