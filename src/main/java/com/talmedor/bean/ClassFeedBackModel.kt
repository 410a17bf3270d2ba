/*
 * Serializable class feedback report holding entry and exit test scores, rankings, grade averages,
 * wrong-question counts, course content and a written assessment. All of these are nullable
 * strings, and a list of image strings comes with them.
 */
package com.talmedor.bean

import java.io.Serializable
import java.util.ArrayList

class ClassFeedBackModel : Serializable{

    /**
     * outWrongTitleNo : 4道
     * incomingScorePersonTime : 89/43
     * courseContent : 语法测验，词汇测验，阅读训练以及语法详解三个版块。
     * incomingScore : 81.3
     * inWrongTitleNo : 4
     * feedbackInfo : 该课程入学测试知识点的正确率基本上都低于年级平均水平，年级排名为第54名，明显处于年级最后部分，因此我们认为该同学有必要订阅一个学期的课程来补充落下的知识点；出校测试阅读部分的知识点相对较为扎实，三道阅读题中两道题正确，一道题错误，基本达到了年级平均水平，连词知识答对一个另一个连线。关于我们年级的连线题，极少数同学答对了所有的选项，基本上都是答对一个另一个连线。连线题基本上都是满足并列连词，因此我们在课上应注重讲授并列连词用法。
     * outcomingScoreRanking : 75
     * incomingScoreRanking : 54
     * avgIncomingScore : 90.93
     * avgOutcomingScore : 88.54
     * outcomingScorePersonTime : 88/ 45
     * outcomingScore : 88.8
     */
    var outWrongTitleNo: String? = null
    var incomingScorePersonTime: String? = null
    var courseContent: String? = null
    /**
     * Scores, rankings and averages are strings rather than numbers, so they must be parsed before
     * any comparison or arithmetic, and they may be null.
     */
    var incomingScore: String? = null
    var inWrongTitleNo: String? = null
    var feedbackInfo: String? = null
    var outcomingScoreRanking: String? = null
    var incomingScoreRanking: String? = null
    var avgIncomingScore: String? = null
    var avgOutcomingScore: String? = null
    var outcomingScorePersonTime: String? = null
    var outcomingScore: String? = null
    var feedBackor: String? = null
    /**
     * Nullable list of strings that stays null unless it is assigned, so callers must check it
     * before iterating.
     */
    var image: ArrayList<String>? = null
}
