/*
 * Records one watched video. duration and source are declared outside the constructor, so equals,
 * hashCode and copy ignore them.
 */
package com.talmedor.bean

import java.io.Serializable

data class UkWatchHistory(
        var videoKey: String? = null,
        var ukClassCode: String? = null,
        var classItemId: String? = null,
        var ukClassName: String? = null,
        /* 学科年级*/
        var grade: String? = null,
        var subject: String? = null
) : Serializable {
    var duration: String? = null
    //来源类型，默认为 2
    var source: String = "2"
}
