/*
 * Drives a class-renewal screen. On each resume it refreshes the cart count and, when a reload is
 * pending, fetches the student's renewable classes and turns them into selectable rows at the head
 * of one shared adapter list. It then asks for extension classes that match the current selection.
 * adapterItems holds the class rows, then the footer notice, then the extension rows; classItems
 * and extensionItems are kept in step with those parts of it. loadPending gates reloading: it is
 * cleared when a load starts and set again when the cart is opened or a load yields no classes.
 */
package com.talmedor.vm.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.page.list.ItemAdapter
import app.dialog.util.SdkConfig
import app.base.RequestUtils
import app.net.request.RequestBuilder
import app.common.util.ViewModelUtils
import app.dialog.ToolbarViewModel
import app.dialog.binding2.BindingDialogFragment
import app.flow.ClassListCallback
import app.session.EventViewModel
import app.session.UserSession
import app.course.SelectableClassItem
import app.ui.dialog.SelectionViewModel
import app.coupon.vm.ItemData
import app.coupon.vm.NoticeViewModel
import app.home.select.ExtensionTimeObserver
import app.home.select.RenewalsDataObserver
import app.home.select.ToggleObserver
import com.selrevan.mylibrary.ToastUtils
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.order.CartActivity
import com.talmedor.app.student.R
import com.talmedor.bean.order.CartList
import com.talmedor.bean.order.ClassDetail
import com.talmedor.bean.order.ClassDetailExtension
import com.talmedor.app.student.BR

/**
 * Works both as the toolbar view model and as a lifecycle observer, so onResume runs only while it
 * is registered on some lifecycle.
 */
class Renewals(activity: BaseActivity) : ToolbarViewModel(activity), DefaultLifecycleObserver {
    /**
     * Built once at construction, so it keeps the student name of that moment even if the session
     * user changes later.
     */
    val emptyTip = "${UserSession.instance.user?.studentName ?: ""}学员，您好：\n\n您目前没有可续班级哦！"
    val accountTip = "您可以进入<font color=\"#16AFF9\">【我的】</font>点击头像，进入我的账户页面切换或添加账户"
    /**
     * Holds the count returned by getCartCount in onResume and is published through BR.cartNum.
     */
    var selectedDuration: Int = 0

    /**
     * Class rows that also sit at the start of adapterItems; code that removes or adds them must
     * change adapterItems as well.
     */
    val classItems = ArrayList<SelectableClassItem>()
    val footerItem = NoticeViewModel()
    val extensionItems = ArrayList<ItemData>()
    val adapterItems = ArrayList<ItemAdapter.AdapterItem>()
    /**
     * The adapter wraps the same list instance, so every change to adapterItems must be followed
     * by a notify call.
     */
    val adapter = ItemAdapter(adapterItems)
    /**
     * First read in init, so it is created during construction and scoped to the activity.
     */
    val activityViewModel by lazy {
        ViewModelUtils.getViewModel(
            activity,
            EventViewModel::class.java
        )
    }
    /**
     * The dialog and its view model are only built on first access, through the shared factory
     * object.
     */
    val timeDialog: SelectionViewModel by lazy(TimeDialogFactory.instance)
    /**
     * Starts true so that the first onResume loads the classes.
     */
    var loadPending = true
    init {
        leftText = "续班"
        // The data observer is registered before the first notify, so it also sees the initial
        // refresh.
        adapter.registerAdapterDataObserver(RenewalsDataObserver(this))
        activityViewModel.selectionEvent.observe(activity, ExtensionTimeObserver(this, activity))
        activityViewModel.updateEvent.observe(activity, ToggleObserver)
        adapter.notifyDataSetChanged()
    }

    override fun onMessageClick(view: View?) {
        // Marks a reload so that returning from the cart fetches the class list again.
        loadPending = true
        CartActivity.openCart(activity!!)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Runs on every resume, before and regardless of the loadPending check.
        RequestUtils.getCartCount { count ->
            selectedDuration = count
            notifyPropertyChanged(BR.cartNum)
        }
        if (!loadPending) return
        loadPending = false
        // The request is only bound to this view model while no class has been loaded yet
        val requestOwner = if (classItems.isEmpty()) this else null
        val renewalKeys = UserSession.instance.user?.let {
            hashMapOf("schoolCode" to it.schoolCode, "studentCode" to it.studentCode)
        }
        // With no session user, the login callback is invoked with false and nothing is loaded.
        if (renewalKeys == null) {
            SdkConfig.login?.invoke(false)
            return
        }
        val studentCode = renewalKeys["studentCode"]
        // With an empty student code no request is made; the list is treated as empty, so any
        // existing class rows are removed and loadPending is set so the next resume tries again.
        if (studentCode.isNullOrEmpty()) {
            val classList = arrayListOf<ClassDetail>()
            if (classItems.isNotEmpty()) {
                // An unchanged count skips the rebuild, which keeps the current rows and their
                // check states.
                if (classItems.size == classList.size) {
                    return
                }
                // Removes only the class rows; footer and extension rows stay until
                // loadExpandClasses rebuilds them.
                adapterItems -= classItems
                classItems.clear()
            }
            if (classList.isNotEmpty()) {
                classItems += classList.map { item ->
                    SelectableClassItem(
                        item,
                        activity!!
                    ) {
                        // A row click flips its check and recomputes the extension classes for the
                        // new selection.
                        setChecked(!isChecked())
                        loadExpandClasses()
                    }
                }
            } else {
                loadPending = true
            }
            notifyPropertyChanged(BR.renewItems)
            // Inserted at index 0 so that class rows stay ahead of the footer and extension rows.
            adapterItems.addAll(0, classItems)
            adapter.notifyDataSetChanged()
            if (classList.isNotEmpty())
                loadExpandClasses()
            return
        }
        RequestBuilder("/px-orderi/appOrder/continueClassListByStudent").apply {
            join(requestOwner)
            body = null
            setParams(renewalKeys)
            // The interceptor treats its list as empty: it drops existing class rows and sets
            // loadPending. Its result is false only for code 401 on a first load (requestOwner
            // set), and true in every other case.
            interceptor = intercept@{ code, _ ->
                val classList = arrayListOf<ClassDetail>()
                if (classItems.isNotEmpty()) {
                    if (classItems.size == classList.size) {
                        return@intercept if (code == 401 && requestOwner != null)
                            false
                        else
                            true
                    }
                    adapterItems -= classItems
                    classItems.clear()
                }
                if (classList.isEmpty()) {
                    loadPending = true
                } else {
                    classItems += classList.map { item ->
                        SelectableClassItem(
                            item,
                            activity!!
                        ) {
                            setChecked(!isChecked())
                            loadExpandClasses()
                        }
                    }
                }
                notifyPropertyChanged(BR.renewItems)
                adapterItems.addAll(0, classItems)
                adapter.notifyDataSetChanged()
                if (classList.isNotEmpty())
                    loadExpandClasses()
                if (code == 401 && requestOwner != null)
                    false
                else
                    true
            }
            execute { data: CartList ->
                val classList = data.classList ?: arrayListOf()
                if (classItems.isNotEmpty()) {
                    // Example: two rows are loaded and the response has two classes, so nothing is
                    // rebuilt and the checks survive.
                    if (classItems.size == classList.size) {
                        return@execute
                    }
                    adapterItems -= classItems
                    classItems.clear()
                }
                if (classList.isEmpty()) {
                    loadPending = true
                } else {
                    classItems += classList.map { item ->
                        SelectableClassItem(
                            item,
                            activity!!
                        ) {
                            setChecked(!isChecked())
                            loadExpandClasses()
                        }
                    }
                }
                notifyPropertyChanged(BR.renewItems)
                adapterItems.addAll(0, classItems)
                adapter.notifyDataSetChanged()
                if (classList.isNotEmpty())
                    loadExpandClasses()
            }
        }
    }

    /**
     * Gathers the selectable class codes and the checked ones, adds the selected extension codes,
     * and requests matching extension classes. Passing week or time asks to re-add timeItem for
     * that slot; passing only timeItem toggles it.
     */
    fun loadExpandClasses(
        timeItem: ItemData? = null,
        week: String? = null,
        time: String? = null
    ) {
        val classCodes = arrayListOf<String>()
        val chooseClasses = arrayListOf<String>()
        classItems.forEach { item ->
            if (item.hasDetailInfos) {
                // Rows with detail infos contribute their selectable children instead of
                // themselves.
                item.childItems.forEach { childItem ->
                    if (childItem.selectable) {
                        val code = childItem.detail.classCode ?: ""
                        classCodes += code
                        if (childItem.isChecked())
                            chooseClasses += code
                    }
                }
            } else if (item.selectable) {
                val code = item.classDetail.classCode ?: ""
                classCodes += code
                if (item.isChecked())
                    chooseClasses += code
            }
        }
        // When nothing is checked, the first code is used. Example: codes [A, B] with none checked
        // send chooseClassCodes A.
        if (classCodes.isNotEmpty() && chooseClasses.isEmpty())
            chooseClasses += classCodes[0]
        val isReAdd = week != null || time != null
        extensionItems.forEach { item ->
            if (item != timeItem && item.selected || item == timeItem && !isReAdd && !item.selected) {
                val code = item.extension?.classCode ?: ""
                classCodes += code
                chooseClasses += code
            }
        }
        // The curricula code is only sent when re-adding a specific timeItem.
        val curriculaCodes = if (isReAdd && timeItem != null) {
            timeItem.extension?.curriculaCode
        } else {
            null
        }
        // Rebuilds adapterItems from the class rows, then reconciles the existing extension rows
        // with the returned list by curricula code.
        val onLoaded: (ArrayList<ClassDetailExtension>) -> Unit = { expandList ->
            val oldListSize = classItems.size
            val oldItemCount = adapterItems.size
            adapterItems.clear()
            adapterItems += classItems
            var index = 0
            outer@ while (index < extensionItems.size) {
                val bindingItem = extensionItems[index]
                index++
                if (bindingItem == timeItem && !isReAdd) {
                    bindingItem.selected = !bindingItem.selected
                    bindingItem.notifyPropertyChanged(BR.check)
                }
                for (e in expandList) {
                    if (e.curriculaCode == bindingItem.extension!!.curriculaCode) {
                        // The matched entry is consumed, so it is not appended again below; the
                        // loop exits right after the removal.
                        expandList.remove(e)
                        // Selected rows keep their current binding unless they are the re-add
                        // target; every other match is rebound to the new data.
                        if (bindingItem.selected && (bindingItem != timeItem || !isReAdd)) {
                            continue@outer
                        }
                        bindingItem.bind(e)
                        continue@outer
                    }
                }
                // A re-add target with no match in the response means nothing fits the chosen
                // slot, so the user is told.
                if (bindingItem == timeItem && isReAdd) {
                    ToastUtils.showToast("该时间段没有合适的班！")
                }
                // Unmatched rows are kept only if selected; index steps back so the next row is
                // not skipped after removal.
                if (!bindingItem.selected) {
                    index--
                    extensionItems.removeAt(index)
                }
            }
            for (it in expandList) {
                val item = ItemData(activity!!)
                item.bind(it)
                extensionItems += item
            }
            if (extensionItems.isNotEmpty()) {
                adapterItems += footerItem
                adapterItems += extensionItems
            }
            // Only the rows after the class items need to be refreshed
            val itemCount = adapterItems.size
            if (itemCount < oldItemCount) {
                adapter.notifyItemRangeRemoved(itemCount, oldItemCount - itemCount)
                if (oldListSize < itemCount) {
                    adapter.notifyItemRangeChanged(oldListSize, itemCount - oldListSize)
                }
            } else if (itemCount == oldItemCount) {
                if (oldListSize < itemCount) {
                    adapter.notifyItemRangeChanged(oldListSize, oldItemCount - oldListSize)
                }
            } else if (itemCount > oldItemCount) {
                // Example: 2 class rows with 4 old items and 6 new items give inserted(4, 2) and
                // changed(2, 2).
                adapter.notifyItemRangeInserted(oldItemCount, itemCount - oldItemCount)
                if (oldListSize < oldItemCount) {
                    adapter.notifyItemRangeChanged(oldListSize, oldItemCount - oldListSize)
                }
            }
        }
        val params = HashMap<String, String?>()
        params["classCodes"] = classCodes.joinToString(",")
        params["chooseClassCodes"] = chooseClasses.joinToString(",").let {
            if (classCodes.isNotEmpty() && it.isEmpty()) classCodes[0] else it
        }
        // Week and time are sent as null unless the call is a re-add.
        params["week"] = week
        params["time"] = time
        params["expandCurriculaCode"] = curriculaCodes
        RequestBuilder("/yh/openapi/client/signup/expandClassCtrl/getExpandClassByClass.do").apply {
            // Always bound to this view model, unlike the class list request in onResume.
            join(this@Renewals)
            body = null
            setParams(params)
            executeWithListener(ClassListCallback(onLoaded))
        }
    }

    /**
     * Serves as the initializer for the lazy timeDialog; the single shared instance builds a new
     * dialog on each call.
     */
    private class TimeDialogFactory : () -> SelectionViewModel {
        companion object {
            val instance = TimeDialogFactory()
        }

        override fun invoke(): SelectionViewModel {
            val itemDialog = BindingDialogFragment().apply {
                // The layout and binding variable are passed as arguments so the generic fragment
                // knows what to inflate and bind.
                arguments = Bundle().apply {
                    putInt("layoutId", R.layout.dialog_item_select)
                    putInt("variableId", 53)
                }
            }
            val viewModel = SelectionViewModel(itemDialog)
            itemDialog.viewModel = viewModel
            // The binding is read with a safe call, so the variable is set here only when a
            // binding already exists.
            itemDialog.binding?.setVariable(itemDialog.variableId, viewModel)
            viewModel.leftText = "请选择上课时间"
            return viewModel
        }
    }
}
