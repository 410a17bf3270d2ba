package com.talmedor.bean

import java.io.Serializable

/**
 * The subjects of the student's VIP classes in a month. An empty SubjectListBean (null code)
 * stands for "all subjects".
 */
class VipSubjectInfoModel : Serializable {
    var subjectList: ArrayList<SubjectListBean>? = null

    class SubjectListBean : Serializable {
        var code: String? = null
        var name: String? = null
    }
}
