package com.talmedor.bean

import d.c.a.g.b
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

class QueGradesAndSubjects : Serializable {
    @b(name = "set_status")
    var status: Int? = null
    @b(name = "end_time")
    var endTime: String? = null
    @b(name = "grade_arr")
    var grades: ArrayList<QueGrade>? = null
    @b(name = "sub_arr")
    var subjects: HashMap<String, ArrayList<QueSubject>>? = null
}
