package com.talmedor.bean

import d.c.a.g.b
import java.io.Serializable

/**
 * 教师 Logo
 */
class TeacherLogo: Serializable {
    /** 登录名称 */
    @field:b(name = "loginName")
    var loginCode: String? = null
    /** logo 地址  */
    var logoUrl: String? = null
}
