/*
 * Wraps a nullable list of VipCourse entries under courseItemModels.
 */
package com.talmedor.bean

import java.util.ArrayList

class ItemCourseClassModelItemList{
    var courseItemModels: ArrayList<VipCourse>? = null
}
