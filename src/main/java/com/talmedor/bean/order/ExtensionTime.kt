package com.talmedor.bean.order

import d.c.a.g.b
import java.util.ArrayList

class ExtensionTime {
    var times: ArrayList<Time>? = null
    var week: Week? = null


    /**
     * Nested, not inner: Week and Time hold no reference to an ExtensionTime instance.
     */
    class Week {
        @b(name = "weekStage")
        var stage: String? = null

        @b(name = "weekTime")
        var time: String? = null
    }

    class Time {
        var stage: String? = null
        var time: String? = null
    }
}
