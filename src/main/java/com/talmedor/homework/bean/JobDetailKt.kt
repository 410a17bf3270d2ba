/*
 * Turns a JobDetail into an AnswerHomework for submission: each top-level question and its direct
 * children whose type passes isChoose contribute their id and trimmed student answer, or null when
 * no answer model exists.
 */
@file:JvmName("JobDetailKt")

package com.talmedor.homework.bean

import android.os.SystemClock

val JobDetail.answerHomework: AnswerHomework
    get() {
        val answerHomework = AnswerHomework()
        val list  = arrayListOf<AnswerHomework.AnswerList>()
        if(this.jobInfo != null && jobInfo!!.questionList != null ){
            for (item in jobInfo!!.questionList!!){
                if(item.isChoose()){
                    list.add(AnswerHomework.AnswerList(item.questionId,
                        if(item.studentAnswerModel != null)item.studentAnswerModel!!.studentAnswer?.trim() else null))
                }
                // Children are checked whether or not the parent qualified, and only one nesting
                // level is visited.
                if(item.children != null) {
                    for (c in item.children!!) {
                        if (c.isChoose()) {
                            list.add(AnswerHomework.AnswerList(c.questionId, if (c.studentAnswerModel != null) c.studentAnswerModel!!.studentAnswer?.trim() else null))
                        }
                    }
                }
            }
        }
        answerHomework.answerList = list
        answerHomework.jobId = this.jobId
        answerHomework.csItemCode= this.csItemCode
        // Milliseconds since the JobDetail was built; e.g. built at 10000 and read at 70000 gives
        // 60000.
        answerHomework.totalResponseTime = SystemClock.elapsedRealtime() - this.startTime
        return answerHomework
    }


fun Question.isChoose():Boolean{
    return if(questionType == 1 || questionType==2||questionType==3||questionType==5){
        true
    }else{
        false
    }
}
