package com.talmedor.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable
import app.util.AppUtils

class QueGrade : Serializable {
    @JSONField(name = "grade_code")
    var code: String? = null
    @JSONField(name = "grade_name")
    var name: String? = null
    @JSONField(name = "is_lately")
    var lately: Int? = null

    /**
     * The text comes from AppUtils.orDefault, given name and the fallback 未知.
     */
    override fun toString(): String {
        return AppUtils.orDefault(name, "未知")
    }
}
