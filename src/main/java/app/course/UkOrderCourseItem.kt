/*
 * Order-based row with its own layout, adding the order's price string, which is empty when null.
 */
package app.course

import com.talmedor.app.student.R
import com.talmedor.bean.UKOrder

// UK 订单的课程条目，布局为 item_course_class_uk_order，并展示价格
class UkOrderCourseItem(order: UKOrder) : ClassCourseItem(order) {
    override fun getItemType(): Int = R.layout.item_course_class_uk_order

    val priceText: String = order.priceStr ?: ""
}
