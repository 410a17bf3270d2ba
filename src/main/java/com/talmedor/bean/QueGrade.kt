package com.talmedor.bean

import d.c.a.g.b
import java.io.Serializable
import o.v.a

class QueGrade : Serializable {
    @b(name = "grade_code")
    var code: String? = null
    @b(name = "grade_name")
    var name: String? = null
    @b(name = "is_lately")
    var lately: Int? = null

    /**
     * The text comes from a.d, given name and the fallback 未知.
     */
    override fun toString(): String {
        return a.d(name, "未知")
    }
}
