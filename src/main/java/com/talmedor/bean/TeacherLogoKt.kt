/*
 * Builds a login-name-to-logo-URL lookup from TeacherLogo beans, exposed to Java under the class
 * name TeacherLogoKt.
 */
@file:JvmName("TeacherLogoKt")

package com.talmedor.bean

import java.util.ArrayList
import java.util.HashMap

/** 登录名称到 logo 地址的映射，跳过名称或地址为空的项 */
fun ArrayList<TeacherLogo>.toMap(): HashMap<String, String> {
    return this.let { logoList ->
        HashMap<String, String>().apply {
            logoList.forEach { logo ->
                val loginCode = logo.loginCode
                val url = logo.logoUrl
                if (!loginCode.isNullOrEmpty() && !url.isNullOrEmpty()) {
                    // A repeated login name keeps the URL from its last entry.
                    this[loginCode] = url
                }
            }
        }
    }
}
