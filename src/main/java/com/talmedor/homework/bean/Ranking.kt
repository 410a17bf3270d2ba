/*
 * Serializable record of a student name and two commit-time strings, all nullable.
 */
package com.talmedor.homework.bean

import java.io.Serializable

data class Ranking(
        var commitTime: String? = null,
        var studentName: String? = null,
        var commitTimeText: String? = null
) : Serializable
