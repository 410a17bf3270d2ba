/*
 * Nested tree of coded, named items: grades link to schools and subjects, subjects and schools
 * link onward, and areas link back to schools and subjects.
 */
package com.talmedor.bean

import java.util.ArrayList

//code&subject&relation
/**
 * 学科与年级，学科与学校等的关系
 */
class CGSASRelation {
    var grades:ArrayList<Grade>? = null

    /**
     * Every node type inherits code and name from here; the class is open so that the nested
     * classes can extend it.
     */
    open class Base{
        var code:String? = null
        var name:String? = null
    }

    class Grade:Base(){
        var schools:ArrayList<School>? = null
        var subjects:ArrayList<Subject>? = null
    }

    class Subject:Base(){
        var schools:ArrayList<School>? = null
    }

    class School:Base(){
        var areas:ArrayList<Area>? = null
    }


    class Area:Base(){
        var schools:ArrayList<School>? = null
        var subjects:ArrayList<Subject>? = null
    }

}
