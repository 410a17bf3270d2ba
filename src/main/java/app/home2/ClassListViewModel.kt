/*
 * Drives the class list screen. It loads the student's classes for the chosen filter, fills the
 * adapter and publishes whether the list is empty. On the default filter it then asks which
 * classes have feedback still to check. The radio listener sets filterState and then reloads.
 * Nothing loads until isLoaded is true and the user is logged in. Results replace classItems in
 * place, so the adapter keeps the same backing list.
 */
package app.home2

import android.widget.RadioGroup
import androidx.databinding.Bindable
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.ClassFeedBookModel
import com.talmedor.bean.MyClassForERP
import com.talmedor.app.student.R
import app.coupon.vm.ClassItem
import app.dialog.ToolbarViewModel
import app.page.list.ItemAdapter
import app.comment.net.HttpCacheRequest
import app.net.request.ResultListener
import app.session.SessionObservers
import app.session.UserSession
import app.common.util.ViewModelUtils
import app.session.FlagViewModel
import java.util.ArrayList
import java.util.HashMap
import com.talmedor.app.student.BR

class ClassListViewModel(activity: BaseActivity) : ToolbarViewModel(activity) {
    /**
     * This is reset to 0 whenever the session user changes.
     */
    var lastRequestTime: Long = 0
    /**
     * loadClasses returns at once while this is false.
     */
    var isLoaded: Boolean = false
    val filterChangeListener: RadioGroup.OnCheckedChangeListener
    val emptyStateLiveData = ViewModelUtils.getViewModel(activity, FlagViewModel::class.java).enabledState
    val classItems: ArrayList<ClassItem> = ArrayList<ClassItem>()
    val classAdapter: ItemAdapter = ItemAdapter(classItems)
    @get:Bindable
    var isEmpty = false
    /**
     * This is 0, 1 or 2, set from the radio buttons, and sent to the server as 1, 2 or 3.
     */
    @JvmField var filterState = 1

    /**
     * This drops the call argument, so the loading state is never tied to a cancellable call.
     */
    override fun showLoading(msg: String, intent: okhttp3.Call?, isCancelable: Boolean) {
        super.showLoading(msg, null, isCancelable)
    }

    val isLoggedIn: Boolean
        get() = UserSession.loginState.value == true

    fun loadClasses(refresh: Boolean) {
        if (!isLoggedIn || !isLoaded) {
            return
        }
        // only a refresh shows the loading state
        val loadingHost = if (refresh) this else null
        val params: MutableMap<String, String?> = HashMap()
        // For example, filterState 2 sends state "3".
        params.put("state", java.lang.String.valueOf(filterState + 1))
        params.put("pageSize", "100")
        params.put("pageNum", "1")
        UserSession.instance.user?.let { params.put("studentCode", it.studentCode) }
        val code: String? = params.get("studentCode")
        // With no student code, the list is rebuilt from an empty collection. The items are
        // cleared, the empty flag is published, and no feedback query follows.
        if (code.isNullOrEmpty()) {
            val collections: ArrayList<MyClassForERP> = ArrayList<MyClassForERP>()
            classItems.clear()
            for (item in collections) {
                classItems.add(ClassItem(activity!!, item))
            }
            classAdapter.notifyDataSetChanged()
            isEmpty = classItems.isEmpty()
            emptyStateLiveData.setValue(isEmpty)
            notifyPropertyChanged(BR.empty)
            if (filterState == 1 && classItems.isNotEmpty()) {
                query(classItems.filter { item -> item.classStatus != 3 })
            }
        } else {
            val request = HttpCacheRequest("/studentApp/openapi/client/studentclass/studentClassCtrl/queryClassCodeList.do")
            request.useCache = true
            // loadingHost is non-null only for a refresh.
            request.join(loadingHost)
            request.body = null
            request.setParams(params)
            request.executeWithListener(object : ResultListener<ArrayList<MyClassForERP>>() {
                override fun onResult(data: ArrayList<MyClassForERP>) {
                    classItems.clear()
                    for (item in data) classItems.add(ClassItem(activity!!, item))
                    classAdapter.notifyDataSetChanged()
                    // The qualifier makes this the view model's isEmpty rather than any member of
                    // the anonymous listener.
                    this@ClassListViewModel.isEmpty = classItems.isEmpty()
                    emptyStateLiveData.setValue(this@ClassListViewModel.isEmpty)
                    notifyPropertyChanged(BR.empty)
                    // The follow-up query runs only on the default filter, and it skips items
                    // whose classStatus is 3.
                    if (filterState == 1 && classItems.isNotEmpty()) {
                        query(classItems.filter { item -> item.classStatus != 3 })
                    }
                }

            })
        }
    }

    /**
     * This sends all class codes as one comma-joined parameter. For example, items "A1" and "B2"
     * give "A1,B2", and a null code is joined as "null". The reply is handed to
     * ClassFeedbackCallback, which updates the same item objects.
     */
    private fun query(list: List<ClassItem>) {
        if (list.isNullOrEmpty()) {
            return
        }
        val code: String = list.map { item -> item.classItemUi.classCode }.joinToString(",", "", "")
        // This is reached only when the joined string is empty, for example a single item with an
        // empty code.
        if (code.isEmpty()) {
            return
        }
        val map: MutableMap<String, String?> = HashMap()
        map.put("classCodes", code)
        UserSession.instance.user?.let { map.put("studentCode", it.studentCode) }
        val request = HttpCacheRequest("/studentApp/openapi/client/studentclass/studentClassCtrl/queryClassUnCheckFeedBackByStudentCode.do")
        request.useCache = true
        request.body = null
        request.setParams(map)
        request.executeWithListener(ClassFeedbackCallback(list))
    }

    init {
        filterChangeListener = object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Any id other than the two named buttons falls back to filter 1.
                filterState = when (checkedId) {
                    R.id.rbWill -> 0
                    R.id.rbDone -> 2
                    else -> 1
                }
                loadClasses(true)
            }

        }
        SessionObservers.observeUser(activity) {
            lastRequestTime = 0
        }
    }
}
