/*
 * Serializable set of nullable integer switches that decide which parts of a class feedback report
 * are shown, plus a VIP flag. hasConfig reports whether any report part is switched on.
 */
package com.talmedor.bean

import java.io.Serializable

class ClassFeedBackConfig : Serializable{

    /**
     * isVip : 0
     * inRankLineGraph : 0
     * classContent : 0
     * entryLineGraph : 0
     * compareBarGrahp : 0
     * teacherComment : 0
     * exitScore : 0
     * exitLineGraph : 0
     * inWrongTitle : 0
     * outWrongTitle : 0
     * entryScore : 0
     */
    var isVip: Int? = null
    var inRankLineGraph: Int? = null
    var classContent: Int? = null
    var entryLineGraph: Int? = null
    var compareBarGrahp: Int? = null
    var teacherComment: Int? = null
    var exitScore: Int? = null
    var exitLineGraph: Int? = null
    var inWrongTitle: Int? = null
    var outWrongTitle: Int? = null
    var entryScore: Int? = null
    var outRankLineGraph: Int? = null


    /**
     * True when any of the eleven report switches equals exactly 1, and isVip is not checked. A
     * null or any other value counts as off, so exitScore = 1 gives true but exitScore = 2 alone
     * gives false.
     */
    fun hasConfig():Boolean {
        return teacherComment == 1 || entryScore == 1 || classContent == 1 || exitScore == 1 || exitLineGraph == 1 || inWrongTitle == 1 || outWrongTitle == 1 ||
                entryLineGraph == 1 || compareBarGrahp == 1 || inRankLineGraph == 1 || outRankLineGraph == 1
    }

}
