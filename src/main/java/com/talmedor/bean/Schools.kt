/*
 * Serializable wrapper carrying a nullable list of School campus records.
 */
package com.talmedor.bean

import java.io.Serializable
import java.util.ArrayList

class Schools : Serializable {
    var areaList: ArrayList<School>? = null//校区列表
}
