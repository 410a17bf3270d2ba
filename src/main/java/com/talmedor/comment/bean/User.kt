/*
 * Open, Serializable bean holding a student user's profile and school details; every property is
 * mutable and nullable except userId, which starts at 0.
 */
package com.talmedor.comment.bean

import java.io.Serializable

open class User : Serializable {

    var birthday: String? = null
    var address: String? = null
    var studentCode: String? = null
    var sex: Int? = null
    var mobile: String? = null
    var source: String? = null
    var userId: Int = 0
    var logoUrl: String? = null
    var studentSn: String? = null
    var areaCode: String? = null
    var studentName: String? = null
    var grade: Int? = null
    var schoolName: String? = null
    var schoolCode: String? = null
    var schoolCityCode: String? = null
    var schoolCity: String? = null

    /**
     * Prints all sixteen properties in declaration order, with null values shown as the text null.
     */
    override fun toString(): String {
        return "User(birthday=$birthday, address=$address, studentCode=$studentCode, sex=$sex, mobile=$mobile, source=$source, userId=$userId, logoUrl=$logoUrl, studentSn=$studentSn, areaCode=$areaCode, studentName=$studentName, grade=$grade, schoolName=$schoolName, schoolCode=$schoolCode, schoolCityCode=$schoolCityCode, schoolCity=$schoolCity)"
    }

}
