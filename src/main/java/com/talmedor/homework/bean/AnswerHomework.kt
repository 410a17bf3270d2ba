/*
 * Collects per-question answers for one jobId plus item code and total response time; all fields
 * start null.
 */
package com.talmedor.homework.bean

class AnswerHomework {
    var jobId: String? = null
    var answerList: ArrayList<AnswerList>? = null
    var csItemCode: String? = null
    var subAnswerResult: String? = null
    var totalResponseTime: Long? = null

    data class AnswerList(var questionId: String? = null, var studentAnswer: String? = null)
}
