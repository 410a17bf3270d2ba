/*
 * Builds a class list screen from the launching intent's extras. It reads type, the ClassDetail
 * list and showSelectClass, picks the title from type, and wraps each detail in a ClassDetailItem.
 */
package app.coupon.choose

import app.coupon.vm.ClassDetailItem
import app.dialog.ToolbarViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.order.ClassDetail

class ClassSelectViewModel(activity: BaseActivity) : ToolbarViewModel(activity) {
    var type: Int? = null
    var details: ArrayList<ClassDetail>? = null
    var showSelectClass: Boolean? = null
    val classItems = arrayListOf<ClassDetailItem>()
    init {
        activity.intent.extras?.also {
            type = it.getSerializable("type") as Int?
            details = it.getSerializable("data") as ArrayList<ClassDetail>?
            showSelectClass = it.getSerializable("showSelectClass") as Boolean?
        }
        // Only a type of 0 gets the 适用班级 title; a null type or any other value gets 不适用班级.
        titleText = if (type == null || type != 0) {
            "不适用班级"
        } else {
            "适用班级"
        }
        // With no data extra, classItems stays empty; a null type is passed to each item as 0.
        details?.forEach { e ->
            classItems.add(ClassDetailItem(activity, e, type ?: 0))
        }
    }
}
