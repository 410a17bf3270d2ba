/*
 * Wraps one page of results of type T, along with page numbers and totals.
 */
package com.talmedor.bean

import java.io.Serializable
import java.util.ArrayList

class Pagination<T> : Serializable {
    var total_page: Int = 0
    var total_data: Int = 0
    var list: ArrayList<T>? = null
    var page: Int = 0
    var page_size: Int = 0

}
