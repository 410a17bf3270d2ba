/*
 * Maps the JSON keys que_id and end_time onto id and endTime, keeping title as it is.
 */
package com.talmedor.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class Que : Serializable {
    var title: String? = null
    @JSONField(name = "que_id")
    var id: Int? = null
    @JSONField(name = "end_time")
    var endTime: String? = null
}
