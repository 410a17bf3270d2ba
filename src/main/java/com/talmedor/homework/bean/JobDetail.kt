/*
 * Carries one homework job's status, review comments, graded levels, scores and timings, with its
 * questions nested in JobInfo; reads of subAnswerResult switch to the review result once the job
 * status is 3.
 */
package com.talmedor.homework.bean

import android.os.SystemClock
import com.google.gson.annotations.Expose
import java.io.Serializable

data class JobDetail(
    var classCode: String? = null,//（string）班级code
    var commitTimeText: String? = null,//（string）提交时间
    var correctEndTimeText: String? = null,//（string）点评时间
    var csItemCode: String? = null,//（string）课时code
    var jobId: String? = null,
    var jobInfo: JobInfo? = null,//作业详情（详见JobInfo）
    var jobInvalid: Int? = null,//（int）作业是否有效
    var jobStatus: Int? = null,//（int）作业状态
    var lastModifiedByName: String? = null,//（string）最后点评人姓名
    var overallComment: String? = null,//（string）总体点评
    var overallLevel: Float? = null,//（number）总体等级
    var contentLevel: Float? = null,//（number）内容等级
    var expressLevel: Float? = null,//（number）表达等级
    var writeLevel: Float? = null,//（number）书写等级
    var rejectReason: String? = null,//（string）驳回理由
    var totalCorrectTime: Long? = null,//（number）点评用时
    var totalResponseTime: Long? = null,//（number）答题用时
    var totalScore: Float? = null//（number）总分
) : Serializable {
    /**
     * Set from the monotonic clock on construction and read by answerHomework to compute response
     * time.
     */
    @Expose(deserialize = false)
    val startTime = SystemClock.elapsedRealtime()

    // 作业状态为3时返回点评结果，否则返回作答结果
    var subAnswerResult: String? = null
        get() = if (jobStatus == null || jobStatus != 3) field
        else subCorrectResult

    /**
     * Returned in place of subAnswerResult's own value when jobStatus is 3.
     */
    var subCorrectResult: String? = null

}
