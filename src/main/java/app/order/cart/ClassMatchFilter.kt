/*
 * Compares one cart class with a target class and collects the names of classes that clash with
 * it. The target itself is added to both ls and areaLs. While checking, ls also gets classes with
 * the same dates and time description, and areaLs gets classes in another area. It returns true
 * only after warning a new user who picked a class from another school.
 */
package app.order.cart

import com.talmedor.bean.order.ClassDetailBase
import com.selrevan.mylibrary.ToastUtils

internal class ClassMatchFilter(
    private val presenter: CartSelectHandler,
    private val target: ClassDetailBase,
    val ls: ArrayList<String>,
    val areaLs: ArrayList<String>
) : (ClassDetailBase, Boolean) -> Boolean {
    override fun invoke(it: ClassDetailBase, isChecking: Boolean): Boolean {
        val className = it.className.orEmpty()
        when {
            it.classCode == target.classCode -> run {
                ls += className
                areaLs += className
            }
            // Unchecking a class that is not the target adds nothing to either list.
            isChecking -> run {
                if (presenter.cart.isNewUser && it.schoolCode != target.schoolCode) {
                    ToastUtils.showToast("目前暂不支持跨学校报名（勾选）哦！请分开勾选报名")
                    return true
                }
                if (it.beginDate == target.beginDate && it.endDate == target.endDate &&
                    it.timeDesc == target.timeDesc)
                {
                    ls += className
                }
                if (it.areaCode != target.areaCode) {
                    areaLs += className
                }
            }
        }
        return false
    }
}
