/*
 * Bundles a status, an end time, a grade list and subject lists keyed by string, each renamed from
 * its JSON key through @JSONField; any of them may stay null.
 */
package com.talmedor.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

class QueGradesAndSubjects : Serializable {
    @JSONField(name = "set_status")
    var status: Int? = null
    @JSONField(name = "end_time")
    var endTime: String? = null
    @JSONField(name = "grade_arr")
    var grades: ArrayList<QueGrade>? = null
    @JSONField(name = "sub_arr")
    var subjects: HashMap<String, ArrayList<QueSubject>>? = null
}
