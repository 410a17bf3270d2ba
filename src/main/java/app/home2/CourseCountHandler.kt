/*
 * Success listener for the item-count request: it copies each returned count onto every course
 * with a matching itemCode, then redraws the course list.
 */
package app.home2

import app.net.request.ResultListener
import com.talmedor.bean.CsItemCountModel
import com.talmedor.bean.VipCourse

class CourseCountHandler(
    private val viewModel: app.home2.VipCourseViewModel,
    private val courses: ArrayList<VipCourse>
) : ResultListener<java.util.ArrayList<CsItemCountModel>>() {
    override fun onResult(ret: java.util.ArrayList<CsItemCountModel>) {
        var it: MutableIterator<CsItemCountModel> = ret.iterator()
        while (it.hasNext()) {
            val item = it.next()
            for (cn in courses) {
                if (cn.itemCode.equals(item.classItemCode)) {
                    cn.count = item.count
                }
            }
            // Removing each entry after processing empties ret as the loop runs; a count with no
            // matching course is simply dropped.
            it.remove()
        }
        viewModel.refreshCourses(courses)
    }
}
