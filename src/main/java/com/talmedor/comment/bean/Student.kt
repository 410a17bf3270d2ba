package com.talmedor.comment.bean

import java.io.Serializable

/**
 * A student of the signed-in account, as the student list returns it; isUsed is 1 for the student
 * the account uses now. Serializable, so lists of it travel in intents and saved state.
 */
class Student : Serializable {
    var studentCode: String? = null
    var studentSn: String? = null
    var studentName: String? = null
    var schoolName: String? = null
    var mobile: String? = null
    @JvmField
    var isUsed: Int = 0
}
