/*
 * Holds one subject result mapped from snake_case JSON keys. score and maxScore are nullable
 * floats, so an absent value stays null rather than 0.
 */
package com.talmedor.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class QueSubject : Serializable {
    @JSONField(name = "sub_name")
    var name: String? = null
    @JSONField(name = "sub_code")
    var code: String? = null
    @JSONField(name = "frac_num")
    var score: Float? = null
    @JSONField(name = "full_frac_num")
    var maxScore: Float? = null
    /** 是否缺考 0：正常考试 1：缺考  */
    @JSONField(name = "is_miss_exam")
    var test: Int? = null
}
