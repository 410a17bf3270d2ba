package com.talmedor.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 教师 Logo
 */
class TeacherLogo: Serializable {
    /** 登录名称 */
    @field:JSONField(name = "loginName")
    var loginCode: String? = null
    /** logo 地址  */
    var logoUrl: String? = null
}
