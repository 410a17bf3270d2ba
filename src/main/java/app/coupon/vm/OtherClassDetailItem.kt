/*
 * Presents one course session from CsItemDetailsModel as a row bound as BR.item, deriving the
 * highlight, labels, colour and a zero-padded sort number from the bean. Construction also writes
 * the item code into the CourseItem passed in, so other holders of that object see it. The
 * more-click lambda is stored to be called with this row and a view.
 */
package app.coupon.vm

import android.view.View
import androidx.databinding.Bindable
import app.course.detail.CourseItem
import app.page.list.ItemAdapter
import com.selrevan.mylibrary.ToastUtils
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.CsItemDetailsModel
import com.talmedor.app.student.BR

class OtherClassDetailItem(activity: BaseActivity,
                      val itemUi: CourseItem,
                      val courseItem: CsItemDetailsModel.CourseItemModelsBean,
                      var moreClickListener: (OtherClassDetailItem, View) -> Unit) : ItemAdapter.AdapterItem(activity) {
    override fun getItemType(): Int = R.layout.item_class_detail_other
    override fun getBindingVariable(): Int = BR.item
    val highlighted = courseItem.courseItemState == 1 || courseItem.courseItemState == 3
    val courseState = courseItem.courseItemState//课程状态
    val isLecture = courseItem.lecture
    val background = if (highlighted) {
        ToastUtils.getDrawable(R.drawable.shape_radius_4_line_them)
    } else {
        ToastUtils.getDrawable(R.drawable.shape_radius_4_line_gray)
    }
    @get:Bindable
    var sortText = ""
        private set
    @get:Bindable
    val dateText = "${courseItem.courseDate}  ${courseItem.courseTimes}"
    @get:Bindable
    var viewFlag = courseItem.view
    @get:Bindable
    val materialsText = "学习资料(${courseItem.count})"
    @get:Bindable
    var courseItemType = courseItem.itemType
    @get:Bindable
    var selected = false
    @get:Bindable
    var showHint: Boolean = !selected && viewFlag == 2

    @get:Bindable
    var stateText = when (courseItem.courseItemState) {
        3, 4 -> "查看回放"
        5 -> "视频过期"
        6 -> "未行课"
        else -> "进入教室"
    }
    @get:Bindable
    val stateColor = if (courseState == 1) ToastUtils.getColor(R.color.space) else 0xFFFBFBFB.toInt()

    init {
        ToastUtils.getDrawable(R.drawable.shape_radius_4_line_them)
    }

    init {
        // Single-digit sort values get a leading zero: 7 becomes "07", while 12 stays "12".
        sortText = if (courseItem.sort < 10) {
            "0"+courseItem.sort
        } else {
            courseItem.sort.toString()
        }
        notifyPropertyChanged(BR.no)
        // A null item code is stored as an empty string.
        itemUi.itemCode = courseItem.itemCode ?: ""
    }
}
