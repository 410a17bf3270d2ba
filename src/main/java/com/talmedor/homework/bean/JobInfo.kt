/*
 * Serializable holder for a job's id, name, full-score text and question list.
 */
package com.talmedor.homework.bean

import java.io.Serializable

data class JobInfo(
    var jobId: String? = null,//作业id
    var jobName: String? = null,//作业名称
    var jobScore: String? = null,//作业满分分数
    var questionList: ArrayList<Question>? = null//作业试题列表
) : Serializable
