package com.talmedor.bean.order

/**
 * The classes in the student's cart.
 */
class CartList {
    var classList: ArrayList<ClassDetail>? = null
}
