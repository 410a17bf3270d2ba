package com.talmedor.bean

/**
 * The tasks of a clock-in activity. type is 0 while the student has not clocked a task in;
 * isComment is 1 once a teacher has commented on the clock-in.
 */
class TaskListModel {
    var result: ArrayList<ResultBean> = ArrayList()

    class ResultBean {
        var id: Int = 0
        var index: Int = 0
        var name: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var type: Int = 0
        @JvmField
        var isComment: Int = 0
    }
}
