/*
 * Merges per-item counts into the course items, then turns each course item into a list row on the
 * shared view model and scrolls to the first unfinished lesson. Counts are matched by item code.
 * All rows share one ItemSelectAction bound to this handler, which is how a row tap reaches the
 * view model's popup. The view model must already hold its binding, since the scroll goes through
 * its recycler view.
 */
package app.course.detail

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.coupon.vm.OtherClassDetailItem
import app.util.DateUtils2
import com.talmedor.bean.CsItemCountModel
import com.talmedor.bean.CsItemDetailsModel
import java.text.SimpleDateFormat
import com.talmedor.app.student.BR

class CourseCountHandler(
        val viewModel: ClassDetailViewModel,
        private val courseItems: List<CsItemDetailsModel.CourseItemModelsBean>
) : (ArrayList<CsItemCountModel>) -> Unit {

    /**
     * Every course item whose code equals a count entry's code takes that count, and a later entry
     * with the same code overwrites an earlier one. Each entry is removed once applied, so the
     * passed list is empty afterwards.
     */
    override fun invoke(data: ArrayList<CsItemCountModel>) {
        val iterator = data.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            courseItems.forEach {
                if (it.itemCode == next.classItemCode)
                    it.count = next.count
            }
            iterator.remove()
        }

        courseItems.forEach {
            viewModel.items.add(OtherClassDetailItem(viewModel.activity!!, viewModel.ui, it, ItemSelectAction(this)))
        }
        // Rows are appended to, not replacing, the existing items, so calling this twice
        // duplicates them.
        viewModel.notifyPropertyChanged(BR.itemCsItemList)

        // Stays 0 when no lesson is found unfinished, so the list scrolls to the top.
        var firstNotFinish = 0
        for ((index, bean) in courseItems.withIndex()) {
            // An entry like "08:00-10:00" yields "10:00" as the end time. It is joined to the
            // dash-stripped course date to match the yyyyMMddHH:mm pattern.
            val list = bean.courseTimes!!.split("-")
            if (list.size > 1) {
                val d = bean.courseDate?.replace("-", "") + list[1]
                val current = System.currentTimeMillis()
                val finishTime = DateUtils2.parseTime(d, "yyyyMMddHH:mm")

                // With a class start date, each lesson's end is compared against that date rather
                // than the current time. A start date that fails to parse leaves 0, which selects
                // the first lesson whose end time is positive.
                if (!TextUtils.isEmpty(viewModel.classStartDate)) {
                    val l = viewModel.classStartDate
                    val format = SimpleDateFormat("yyyyMMdd")
                    var courseBeginTime = 0L
                    try {
                        val date = format.parse(l)
                        courseBeginTime = date.time
                    } catch (e: Exception) {
                    }

                    if (courseBeginTime < finishTime) {
                        firstNotFinish = index
                        break
                    }
                } else {
                    if (current < finishTime) {
                        firstNotFinish = index
                        break
                    }
                }
            }
        }

        if (firstNotFinish < viewModel.items.size) {
            val layoutManager = viewModel.binding.recyclerView.layoutManager as? LinearLayoutManager
            layoutManager?.apply {
                scrollToPositionWithOffset(firstNotFinish, 0)
            }
        }
    }
}
