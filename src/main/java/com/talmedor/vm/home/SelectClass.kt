/*
 * Drives a class-selection screen. It takes a city code from the launch intent or the session
 * address and requests grade/school/area/subject relation data each time the observed user is
 * delivered. It turns grades into grouped radio items by fixed code sets. Picking a grade clears
 * the other filters and panels and reloads page one of classes, while the load-more item asks for
 * further pages. addClassDetails appends each batch to the adapter and then requests logos for
 * that batch's teachers; cityCode has to resolve before any request, because every request reads
 * it with !!.
 */
package com.talmedor.vm.home

import app.dialog.ToolbarViewModel
import app.page.list.ItemAdapter
import app.page.list.LoadMoreItem
import app.base.RequestUtils
import app.util.gradeOptions
import app.util.gradeToIndex
import app.comment.net.HttpCacheRequest
import app.net.request.RequestBuilder
import app.flow.AcceptAllStateFilter
import app.session.SessionObservers
import app.session.UserSession
import app.course.SelectableClassItem
import app.home.select.ClassListUpdater
import app.home.select.GradeFilter
import app.home.select.CountIncrementHandler
import app.home.select.ResultHandler
import app.home.select.TeacherLogoApplier
import app.coupon.vm.RadioItem
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.CGSASRelation.Area
import com.talmedor.bean.CGSASRelation.Grade
import com.talmedor.bean.CGSASRelation.School
import com.talmedor.bean.CGSASRelation.Subject
import com.talmedor.bean.order.ClassDetail
import com.talmedor.comment.bean.User
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.BR

class SelectClass(activity: BaseActivity) : ToolbarViewModel(activity), DefaultLifecycleObserver {

    //选择的年级
    var grade: Grade? = null

    //选择的学校
    var school: School? = null

    //选择的区域
    var area: Area? = null

    //选择的学科
    var subject: Subject? = null

    var cartCount: Int = 0

    /**
     * Each of the three panel flags notifies its own binding id from its setter, so assigning the
     * property is enough to refresh the bound view.
     */
    var subjectShow: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.showSubject)
        }

    var schoolShow: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.showCampus)
        }

    var gradeShow: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.showGradle)
        }

    //市code，未传入时取当前地址的code，都没有则关闭页面
    var cityCode: String? = null
        get() {
            // A stored value, including the "" written below, is returned unchanged. The session
            // fallback code is not stored, so later reads look up the session address again.
            return field ?: run {
                val addr = UserSession.instance.address
                val code = addr?.code
                if (code == null) {
                    // With neither an extra nor a session address code the page finishes, and the
                    // getter returns "" rather than null. The field keeps that "", so the page
                    // finishes once, not on every read.
                    activity!!.finish()
                    field = ""
                    ""
                } else {
                    code
                }
            }
        }

    //课程
    val items = ArrayList<SelectableClassItem>()

    //当前请求的页号
    var pageIndex = 1

    /**
     * The load-more item calls ClassQueryCallback, which requests the page held in pageIndex.
     */
    val actionButton = LoadMoreItem(callback = ClassQueryCallback())

    /**
     * Hides the school, subject and grade panels and notifies the area, subject and grade
     * bindings; the grade callback calls it after clearing the dependent filters.
     */
    fun resetSelection() {
        schoolShow = false
        notifyPropertyChanged(BR.area)
        subjectShow = false
        notifyPropertyChanged(BR.subject)
        gradeShow = false
        notifyPropertyChanged(BR.grade)
    }

    //课程列表
    val adapter = ItemAdapter(items, actionButton)

    init {
        val bundle = this.activity?.intent?.extras
        // When the extra is absent, getString gives null and the field stays null, so the getter's
        // session fallback applies.
        bundle?.let {
            cityCode = it.getString("cityCode")
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Every user value the observer delivers re-runs the relation request through
        // RelationCallback.
        SessionObservers.observeUser(activity!!, RelationCallback())
    }

    override fun onStart(owner: LifecycleOwner) {
        // Runs on every start, so the cart badge is refreshed each time the screen returns to the
        // foreground.
        RequestUtils.getCartCount(PositionCallback())
    }

    //加载年级信息
    inner class RelationCallback : (User?) -> Unit {
        /**
         * Gives code that holds only this callback access to the outer view model.
         */
        val selectClass get() = this@SelectClass

        override fun invoke(user: User?) {
            // The getter never returns null; it yields "" after finishing the page, so this !!
            // does not throw, and the request then goes out with an empty city code.
            val params = hashMapOf("cityCode" to cityCode!!)
            val requestBuilder = RequestBuilder("/studentApp/openapi/client/base/baseCtrl/queryCGSASRelation")
            requestBuilder.join(this@SelectClass, autoDismiss = false)
            requestBuilder.body = null
            requestBuilder.setParams(params)
            requestBuilder.interceptor = ResultHandler(this@SelectClass, this)
            requestBuilder.execute(GradeFilter(this))
        }
    }

    private inner class PositionCallback : (Int) -> Unit {

        override fun invoke(position: Int) {
            cartCount = position
            notifyPropertyChanged(BR.cartNum)
        }
    }

    val gradeGroups: ArrayList<RadioItem<ArrayList<RadioItem<Grade>>>> = ArrayList()

    val gradeItems = ArrayList<RadioItem<Grade>>()
    val schoolItems = ArrayList<RadioItem<School>>()
    val areaItems = ArrayList<RadioItem<Any>>()
    val subjectItems = ArrayList<RadioItem<Subject>>()

    inner class ClassQueryCallback : (LoadMoreItem) -> Unit {
        val selectClass get() = this@SelectClass

        override fun invoke(loadMoreItem: LoadMoreItem) {
            // Paging is requested only when some classes are already shown, 20 per page. An empty
            // list instead marks load-more as NO and refreshes the empty-state binding.
            if (items.isNotEmpty()) {
                RequestUtils.queryClassList(this@SelectClass, cityCode!!, grade?.code, school?.code,
                        area?.code, subject?.code,
                        null, pageIndex, 20, CountIncrementHandler(this), 0)
            } else {
                loadMoreItem.setState(LoadMoreItem.LoadMoreState.NO)
                notifyPropertyChanged(BR.empty)
            }
        }
    }

    private inner class GradeSelectCallback : (RadioItem<Grade>) -> Unit {

        override fun invoke(item: RadioItem<Grade>) {
            // Only a selection acts; an item becoming unchecked changes nothing.
            if (item.checked) {
                //取消其他年级的选中状态
                gradeGroups.forEach { it.value!!.forEach { g -> if (item != g) g.checked = false } }

                grade = item.value

                // The school, area and subject codes are cleared so that the following query
                // filters by the new grade alone.
                school = null
                area = null
                subject = null

                resetSelection()

                loadClasses()
            }
        }
    }

    fun loadClasses() {
        // Always requests page 1, with the result going to ClassListUpdater; pageIndex is not
        // changed here.
        RequestUtils.queryClassList(this, cityCode!!, grade?.code, school?.code,
                area?.code, subject?.code,
                null, 1, 20, ClassListUpdater(this), 0)
    }

    private inner class GroupSelectCallback : (RadioItem<ArrayList<RadioItem<Grade>>>) -> Unit {

        override fun invoke(item: RadioItem<ArrayList<RadioItem<Grade>>>) {
            // A checked group replaces the visible grade list with its own grades; an unchecked
            // group leaves it as is.
            if (item.checked) {
                gradeItems.clear()
                gradeItems += item.value!!
                notifyPropertyChanged(BR.gradeList)
            }
        }
    }

    //创建年级组和年级列表
    fun createGradeGroup(title: String, filteredGradeList: ArrayList<Grade>): RadioItem<ArrayList<RadioItem<Grade>>> {
        val gradeRadioItems = ArrayList<RadioItem<Grade>>()
        filteredGradeList.forEach {
            val item = RadioItem(it, GradeSelectCallback())
            val index = it.code?.gradeToIndex()
            // The label comes from gradeOptions when the code maps to an index. Otherwise it is
            // the grade's name, or "其他" when the name is null.
            item.text = if (index == null) {
                it.name ?: "其他"
            } else {
                val gradeOption = gradeOptions[index]
                gradeOption
            }
            item.checked = grade == it
            gradeRadioItems += item
        }
        val joinedGroup = RadioItem(gradeRadioItems, GroupSelectCallback())
        joinedGroup.text = title
        joinedGroup.icon = ToastUtils.getDrawable(R.drawable.rb_left_item_them)

        //组内有选中的年级时选中该组，并执行该组的回调
        val checkedItem = gradeRadioItems.firstOrNull { t -> t.checked }
        joinedGroup.checked = checkedItem != null
        // Calling the group's own callback fills gradeItems when the group holds the current
        // grade. With no current grade, no group is checked and gradeItems is left unchanged.
        joinedGroup.onClick.invoke(joinedGroup)
        return joinedGroup
    }

    //根据代号过滤年级列表，匹配的年级从原列表中移除
    fun filterGradesByCode(list: ArrayList<Grade>, codes: ArrayList<String>): ArrayList<Grade> {
        // Each code moves its matches out of list into the result, in code order. After a removal
        // the index is not advanced, because removeAt shifts the next element into that slot.
        // Example: list [01,07,02] with codes [01,02] gives the result [01,02] and leaves list as
        // [07].
        val resultList = ArrayList<Grade>()
        codes.forEach { code ->
            var index = 0
            while (index < list.size) {
                val grade = list[index]
                if (grade.code == code) {
                    resultList += list.removeAt(index)
                    continue
                }
                index++
            }
        }
        return resultList
    }

    companion object {

        /**
         * Each filter takes its grades out of locateGradeList, so a grade lands in at most one
         * group, and whatever remains forms the last group. Empty groups are skipped. gradeGroups
         * is appended to and never cleared here, so a second call adds a second set of groups.
         */
        fun buildGradeGroups(sc: SelectClass, locateGradeList: ArrayList<Grade>) {
            val kKindergarten: ArrayList<Grade> = sc.filterGradesByCode(locateGradeList, arrayListOf("23"))
            if (kKindergarten.isNotEmpty()) {
                sc.gradeGroups += sc.createGradeGroup("幼教", kKindergarten)
            }

            val primaryList: ArrayList<Grade> = sc.filterGradesByCode(locateGradeList, arrayListOf("01", "02", "03", "04", "05", "06", "57"))
            if (primaryList.isNotEmpty()) {
                sc.gradeGroups += sc.createGradeGroup("小学", primaryList)
            }

            val middleList = sc.filterGradesByCode(locateGradeList, arrayListOf("07", "08", "09", "58"))
            if (middleList.isNotEmpty()) {
                sc.gradeGroups += sc.createGradeGroup("初中", middleList)
            }

            val highList = sc.filterGradesByCode(locateGradeList, arrayListOf("10", "11", "12", "59"))
            if (highList.isNotEmpty()) {
                sc.gradeGroups += sc.createGradeGroup("高中", highList)
            }
            if (locateGradeList.isNotEmpty()) {
                sc.gradeGroups += sc.createGradeGroup("其他", locateGradeList)
            }
        }

        fun addClassDetails(sc: SelectClass, list: ArrayList<ClassDetail>) {

            // The size is taken before appending, so it is the position where the new rows begin.
            val startIndex = sc.items.size
            // An empty batch disables load-more; any non-empty batch enables it again.
            if (list.isEmpty()) {
                sc.actionButton.setState(LoadMoreItem.LoadMoreState.DISABLE)
            } else {
                sc.actionButton.setState(LoadMoreItem.LoadMoreState.ENABLE)
            }
            val selectableItems = list.map {
                SelectableClassItem(it, sc.activity!!, R.layout.item_selectclass)
            }
            sc.items += selectableItems

            // The first batch refreshes the whole adapter, and later batches insert a range.
            // Example: with 20 rows shown and 20 new ones, this calls notifyItemRangeInserted(20,
            // 20).
            if (startIndex == 0) {
                sc.adapter.notifyDataSetChanged()
            } else {
                sc.adapter.notifyItemRangeInserted(startIndex, list.size)
            }
            sc.notifyPropertyChanged(BR.empty)

            //没有老师的时候不加载
            val requestString = list.mapNotNullTo(HashSet()) {
                val code = it.teacherCode
                if (code.isNullOrEmpty()) {
                    null
                } else {
                    code
                }
            }.joinToString(",")

            // The logo request is sent only when at least one teacher code exists.
            // TeacherLogoApplier receives only this batch's items, not the whole list.
            if (requestString.isNotEmpty()) {
                HttpCacheRequest("/px-uci/manager/logo").apply {
                    useCache = true
                    body = null
                    setParams(hashMapOf("teacherCodes" to requestString))
                    interceptor = AcceptAllStateFilter
                }.executeWithListener(TeacherLogoApplier(selectableItems))
            }
        }
    }
}
