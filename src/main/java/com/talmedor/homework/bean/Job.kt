/*
 * Nullable record of class code and name, course start and end times as strings, and item code,
 * sort and time.
 */
package com.talmedor.homework.bean

data class Job(
    var classCode: String? = null,
    var className: String? = null,
    var courseEndTime: String? = null,
    var courseStartTime: String? = null,
    var csItemCode: String? = null,
    var csItemSort: String? = null,
    var id: String? = null,
    var jobId: String? = null,
    var csItemTime: String? = null
)
