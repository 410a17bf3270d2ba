/*
 * Serializable holder of one answer's text, score and correctResult, all nullable.
 */
package com.talmedor.homework.bean

import java.io.Serializable

data class Answer(
    var studentAnswer: String? = null,
    var answerScore: Float? = null,
    var correctResult: Int? = null
) : Serializable
