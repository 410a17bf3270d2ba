/*
 * Serializable message record tied to a jobId, with content, type and popFlag; all fields
 * nullable.
 */
package com.talmedor.homework.bean

import java.io.Serializable

data class HomeworkPop(
    var extend: String? = null,
    var id: String? = null,
    var jobId: String? = null,
    var messageContent: String? = null,
    var newsType: String? = null,
    var popFlag: Int? = null
) : Serializable
