/*
 * Adds location, teacher and nested detail entries to the base class detail, with a copy method.
 */
package com.talmedor.bean.order

import java.util.ArrayList

open class ClassDetail : ClassDetailBase(), Cloneable {
    var areaName: String? = null
    var detailInfos: ArrayList<ClassDetailBase>? = null
    var roomName: String? = null
    var teacherCode: String? = null
    var teacherName: String? = null
    var videoExpiryDate: String? = null

    /**
     * Shallow copy: the detailInfos list stays shared.
     */
    public override fun clone(): ClassDetail {
        return super.clone() as ClassDetail
    }
}
