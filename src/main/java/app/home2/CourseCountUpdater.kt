/*
 * Interceptor for the item-count request that receives a code and a message. It redraws the course
 * list from the courses as passed and returns true.
 */
package app.home2

import com.talmedor.bean.CsItemCountModel
import com.talmedor.bean.VipCourse

class CourseCountUpdater(
    private val viewModel: app.home2.VipCourseViewModel,
    private val courses: ArrayList<VipCourse>
) : (Int, String) -> Boolean {
    override fun invoke(p1: Int, p2: String): Boolean {
        var iterator: MutableIterator<CsItemCountModel> =
            ArrayList<CsItemCountModel>().iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            for (cn in courses) {
                if (cn.itemCode.equals(item.classItemCode)) {
                    cn.count = item.count
                }
            }
            iterator.remove()
        }
        // The courses keep whatever count values they already held.
        viewModel.refreshCourses(courses)
        return true
    }


}
