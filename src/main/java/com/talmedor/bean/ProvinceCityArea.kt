/*
 * Forms a recursive location tree whose nodes nest in nextList and print as their name, or as 无效
 * when unnamed.
 */
package com.talmedor.bean

import java.io.Serializable
import java.util.ArrayList

class ProvinceCityArea : Serializable {
    var code: String? = null
    var name: String? = null
    var nextList: ArrayList<ProvinceCityArea>? = null

    override fun toString(): String {
        return if (name == null) {
            "无效"
        } else name!!
    }
}
