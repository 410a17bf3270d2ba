/*
 * Hands the cart's class list to the callback, giving a new empty list when classList is null so
 * the callback never receives null.
 */
package app.flow

import com.talmedor.bean.order.CartList
import com.talmedor.bean.order.ClassDetail
import java.util.ArrayList

/**
 * 购物车-班级网络回调
 */
internal class CartClassListExtractor(
    private val callback: (ArrayList<ClassDetail>) -> Unit
) : (CartList) -> Unit {

    override fun invoke(it: CartList) {
        callback(it.classList ?: arrayListOf())
    }
}
