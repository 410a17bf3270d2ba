package com.talmedor.bean

import d.c.a.g.b
import java.io.Serializable

class QueSubject : Serializable {
    @b(name = "sub_name")
    var name: String? = null
    @b(name = "sub_code")
    var code: String? = null
    @b(name = "frac_num")
    var score: Float? = null
    @b(name = "full_frac_num")
    var maxScore: Float? = null
    /** 是否缺考 0：正常考试 1：缺考  */
    @b(name = "is_miss_exam")
    var test: Int? = null
}
