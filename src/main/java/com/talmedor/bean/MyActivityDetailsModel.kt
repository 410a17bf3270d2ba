package com.talmedor.bean

/**
 * A clock-in activity's name and description.
 */
class MyActivityDetailsModel {
    var name: String? = null
    var desc: String = ""
}
