/*
 * Holds one question's data as a mutable, serializable record whose fields all default to null, so
 * it can be built empty and filled in later.
 */
package com.talmedor.homework.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Because children holds nested Question objects, the generated equals, hashCode and toString
 * recurse through the whole subtree.
 */
data class Question(
        var avgScore: Any? = null,
        var children: ArrayList<Question>? = null,
        var jobId: String? = null,
        var questionAnalysis: String? = null,
        var questionAnswer: String? = null,
        var questionId: String? = null,
        var questionNumber: Int? = null,
        var questionOptions: String? = null,
        var questionOptionsList: ArrayList<QuestionOptions>? = null,
        var questionParentId: String? = null,
        var questionStem: String? = null,
        var questionTotalScore: Float? = null,
        var questionType: Int? = null,
        var questionTypeForShow: String? = null,
        var studentAnswerModel: Answer? = null,
        var trueRatio: String? = null
) : Serializable
