/*
 * Pairs a list of stage and time entries with one week entry, mapped from JSON by fastjson.
 */
package com.talmedor.bean.order

import com.alibaba.fastjson.annotation.JSONField
import java.util.ArrayList

class ExtensionTime {
    var times: ArrayList<Time>? = null
    var week: Week? = null


    class Week {
        /**
         * Read from the weekStage and weekTime keys.
         */
        @JSONField(name = "weekStage")
        var stage: String? = null

        @JSONField(name = "weekTime")
        var time: String? = null
    }

    class Time {
        var stage: String? = null
        var time: String? = null
    }
}
