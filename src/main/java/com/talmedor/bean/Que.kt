package com.talmedor.bean

import d.c.a.g.b
import java.io.Serializable

class Que : Serializable {
    var title: String? = null
    @b(name = "que_id")
    var id: Int? = null
    @b(name = "end_time")
    var endTime: String? = null
}
