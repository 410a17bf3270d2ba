/*
 * View model for a class detail page. It wraps one ClassDetail in a selectable item, tracks its
 * check state, and exposes a cart badge count and a teacher logo to data binding. On creation it
 * reads the page source from the launching intent, checks the item and fetches the cart count.
 * When the class has a teacher code, it also looks up that teacher's logo. addToCart sends the
 * checked class with that source and refreshes the count after a successful add.
 */
package app.course

import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.TeacherLogo
import com.talmedor.bean.order.ClassDetail
import com.talmedor.bean.toMap
import app.comment.net.HttpCacheRequest
import app.dialog.ToolbarViewModel
import app.base.RequestUtils
import app.util.AppUtils
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.BR

internal class CourseDetailViewModel(activity: BaseActivity, detail: ClassDetail) : ToolbarViewModel(activity) {
  /**
   * Each item selection flips the check state and notifies haveCheck so bound views update.
   */
  val adapter: SelectableClassItem = SelectableClassItem(detail, activity, onItemSelect = { setChecked(!isChecked());notifyPropertyChanged(BR.haveCheck) })
    val teacherName = AppUtils.orDefault(detail.teacherName, "示例名师")
    var type: Int? = null
    var selectedIndex = 0

    init {
        // Null when the intent has no source extra; addToCart then sends 1.
        type = this.activity?.intent?.extras?.getSerializable("source") as Int?
        titleText = "课程详情"
        RequestUtils.checkAllItem(adapter, true)
        // selectedIndex holds the cart count, not a list position; cartNum is notified so the
        // badge redraws.
        RequestUtils.getCartCount { i ->
            selectedIndex = i
            notifyPropertyChanged(BR.cartNum)
        }

    }

    var teacherLogo: String = ""

    /**
     * The action button: the class goes into the cart, with the page's source (1 the class list,
     * 2 renewals, 3 an offered class); the cart count follows.
     */
    fun addToCart() {
        val detail = adapter.classDetail
        if (!adapter.isChecked()) {
            ToastUtils.showToast("请选择！")
            return
        }
        // Missing school or class codes are sent as empty strings rather than stopping the
        // request.
        RequestUtils.addToCart(this, type ?: 1, detail.schoolCode ?: "", arrayOf(detail.classCode ?: "")) { added ->
            if (added) {
                ToastUtils.showToast("添加成功")
                RequestUtils.getCartCount { count ->
                    selectedIndex = count
                    notifyPropertyChanged(BR.cartNum)
                }
            }
        }
    }

    init {
        val teacherCode = detail.teacherCode ?: ""
        if (teacherCode.length > 0) {
            // teacherLogo stays empty unless a response arrives that maps this teacher code to a
            // logo.
            HttpCacheRequest("/px-uci/manager/logo").apply { useCache = true }.setParams(hashMapOf("teacherCodes" to teacherCode)).executeSilently<ArrayList<TeacherLogo>> { logos ->
                logos.toMap().run {
                    if (isNotEmpty()) {
                        // A map without this teacher's key sets an empty string, which is still
                        // notified.
                        teacherLogo = get(teacherCode) ?: ""
                        notifyPropertyChanged(BR.teacherLogo)
                    }
                }
            }
        }

    }

}
