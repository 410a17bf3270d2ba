package app.course

import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.TeacherLogo
import com.talmedor.bean.order.ClassDetail
import com.talmedor.bean.toMap
import app.comment.net.HttpCacheRequest
import app.dialog.ToolbarViewModel
import app.base.RequestUtils
import app.selection.onSelectedIndex
import app.util.AppUtils

internal class CourseDetailViewModel(activity: BaseActivity, detail: ClassDetail) : ToolbarViewModel(activity) {
  /**
   * Each toggle flips the checked state and notifies the bound property.
   */
  val adapter: SelectableClassItem = SelectableClassItem(detail, activity, onToggle = { setChecked(!isChecked());notifyPropertyChanged(79) })
    val teacherName = AppUtils.orDefault(detail.teacherName, "示例名师")
    var type: Int? = null

    init {
        // "source" is optional, and type stays null without it. A non-Int value makes the cast
        // throw.
        type = this.activity?.intent?.extras?.getSerializable("source") as Int?
        titleText = "课程详情"
        RequestUtils.checkAllItem(adapter, true)
        onSelectedIndex { i ->
            selectedIndex = i
            notifyPropertyChanged(23)
        }

    }

    var teacherLogo: String = ""

    init {
        // Logos are requested only for a non-empty code. teacherLogo changes only when the
        // response map is non-empty.
        val teacherCode = detail.teacherCode ?: ""
        if (teacherCode.length > 0) {
            HttpCacheRequest("/px-uci/manager/logo").apply { useCache = true }.setParams(hashMapOf("teacherCodes" to teacherCode)).executeSilently<ArrayList<TeacherLogo>> { logos ->
                logos.toMap().run {
                    if (isNotEmpty()) {
                        teacherLogo = get(teacherCode) ?: ""
                        notifyPropertyChanged(229)
                    }
                }
            }
        }

    }

    /**
     * Initialised after the init blocks above, so an index written synchronously there is reset to
     * 0.
     */
    var selectedIndex = 0

}
