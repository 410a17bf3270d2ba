/*
 * Plain holder, not Serializable, for a class code and a nullable integer flag.
 */
package com.talmedor.bean

class ClassFeedBookModel {

    var classCode: String? = null
    var hasUnCheckFeedBack: Int? = null
}
