/*
 * Binds the renewals screen to a Renewals view model. setViewModel and onFieldChange set bits in
 * mDirtyFlags, and executeBindings takes and clears them under the lock. It then computes texts,
 * visibilities, the list adapter and click listeners for the set bits and writes them to views.
 * The bits are 0x1 for model replaced, 0x2 for titleText, 0x4 for cartNum, 0x8 for renewItems and
 * 0x10 for invalidateAll, and each group of views rebinds when its mask matches. The three nested
 * listeners are cached on the binding and pointed at the current model on each rebind. The submit
 * listener turns checked items into add-to-cart requests.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView

import com.talmedor.app.student.R
import com.talmedor.vm.home.Renewals

import app.page.list.ItemAdapter
import app.course.SelectableClassItem
import app.home.select.AddCallbackAction
import app.base.RequestUtils
import app.session.UserSession

import kotlin.jvm.internal.Ref
import app.common.ViewUtils
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.BR

open class RenewalsDetailBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) : ActivityRenewalsBinding(
    component, root, 1,
    os[1] as Button,
    os[12] as LinearLayout,
    os[6] as RecyclerView,
    os[2] as TextView
) {
    /**
     * Starts with every bit set, so the first executeBindings binds every group.
     */
    var mDirtyFlags = -1L
    /**
     * Created lazily in executeBindings and reused afterwards; only the renewals field is updated
     * on later rebinds.
     */
    var submitListener: SubmitCartClickListener? = null
    var finishListener: FinishClickListener? = null
    var detailListener: DetailClickListener? = null

    /**
     * The indices refer to the 13-slot array from mapBindings. Index 12 is located by its id
     * through sViewsWithIds and handed to the superclass.
     */
    val rootLayout: LinearLayout = os[0] as LinearLayout
    val tvTitle: TextView = os[10] as TextView
    val tvSubtitle: TextView = os[11] as TextView
    val iconView: ImageView = os[3] as ImageView
    val tvHint: TextView = os[4] as TextView
    val detailLayout: RelativeLayout = os[5] as RelativeLayout
    val tvSummary: TextView = os[7] as TextView
    val tvAction: TextView = os[8] as TextView
    val extraLayout: LinearLayout = os[9] as LinearLayout

    constructor(component: DataBindingComponent?, root: View) : this(
        component, root,
        mapBindings(component, root, 13, null, sViewsWithIds)
    )

    init {
        actionButton.setTag(null)
        rootLayout.setTag(null)
        tvTitle.setTag(null)
        tvSubtitle.setTag(null)
        iconView.setTag(null)
        tvHint.setTag(null)
        detailLayout.setTag(null)
        tvSummary.setTag(null)
        tvAction.setTag(null)
        extraLayout.setTag(null)
        renewalList.setTag(null)
        emptyText.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun setViewModel(renewals: Renewals?) {
        // Observing at slot 0 routes the model's property changes to onFieldChange with
        // localizedId 0.
        updateRegistration(0, renewals)
        mViewModel = renewals
        synchronized(this) { mDirtyFlags = mDirtyFlags or 1 }
        notifyPropertyChanged(BR.renewals)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val vm = mViewModel
        var titleText: String? = null
        var summaryText: String? = null
        var subtitleText: String? = null
        var detailTitle: String? = null
        var selectedDuration: String? = null
        var emptyListTipVisible = 0
        var detailContainerVisible = 0
        var extraVisible = 0
        var renewalAdapter: ItemAdapter? = null
        var detailListener: DetailClickListener? = null
        var cartListener: SubmitCartClickListener? = null
        var finishListener: FinishClickListener? = null

        // 0x1f is the union of all five bits; the inner blocks test narrower masks.
        if ((dirtyFlags and 0x1fL) != 0L) {
            // A null model leaves the texts, adapter and listeners null, and mask 0x11 still
            // writes those nulls to the views.
            if ((dirtyFlags and 0x11L) != 0L && vm != null) {
                titleText = vm.emptyTip
                // Reuses the cached listener and points it at the current model.
                cartListener = (this.submitListener ?: SubmitCartClickListener().also {
                    this.submitListener = it
                }).apply { this.renewals = vm }
                finishListener = (this.finishListener ?: FinishClickListener().also {
                    this.finishListener = it
                }).apply { this.renewals = vm }
                // The shown percentage is derived from the first character of the student number
                val user = UserSession.instance.user
                val studentSn = user?.studentSn
                val firstChar = if (studentSn != null) {
                    studentSn.firstOrNull()
                } else {
                    null
                }
                // For a student number starting with '3', seed is 3 and 3*3%10 is 9, so the text
                // begins "89%". A missing or empty number falls back to '0' and gives "80%".
                // Characters below '0' are clamped to 0, while other non-digits still give a seed:
                // 'A' gives 17, which also yields "89%".
                var seed = (firstChar?.toInt() ?: '0'.toInt()) - '0'.toInt()
                if (seed < 0) {
                    seed = 0
                }
                summaryText = StringBuilder().append('8')
                    .append(seed * seed % 10)
                    .append("%\u540c\u5b66\u8fd8\u8d2d\u4e70\u4e86\u4ee5\u4e0b\u79d1\u76ee~")
                    .toString()
                renewalAdapter = vm.adapter
                detailListener = (this.detailListener ?: DetailClickListener().also {
                    this.detailListener = it
                }).apply { this.renewals = vm }
                subtitleText = vm.accountTip
            }
            // Mask 0x13 adds the titleText bit, so a title change refreshes only emptyText.
            if ((dirtyFlags and 0x13L) != 0L && vm != null) {
                detailTitle = vm.titleText
            }
            if ((dirtyFlags and 0x15L) != 0L) {
                // A null model counts as duration 0. A cartNum change (0x4) re-reads this value.
                val duration = if (vm != null) vm.selectedDuration else 0
                val isZero = if (duration == 0) 1 else 0
                selectedDuration = duration.toString()
                if ((dirtyFlags and 0x15L) != 0L) {
                    dirtyFlags = dirtyFlags or if (isZero != 0) 0x400L else 0x200L
                }
                // A zero duration makes tvHint INVISIBLE, keeping its space. Otherwise the value
                // stays 0, which is View.VISIBLE.
                isZero.takeIf { it != 0 }?.let { emptyListTipVisible = View.INVISIBLE }
            }
            if ((dirtyFlags and 0x19L) != 0L) {
                // A null model or a null list both count as no items, and a renewItems change
                // (0x8) re-evaluates this.
                val noItems = if ((vm?.classItems?.size ?: 0) == 0) 1 else 0
                if ((dirtyFlags and 0x19L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (noItems != 0) 0x40L or 0x100L else 0x20L or 0x80L)
                }
                // With no items the extra layout shows and the detail layout is removed; with
                // items the reverse holds.
                extraVisible = if (noItems != 0) View.VISIBLE else View.GONE
                detailContainerVisible = if (noItems != 0) View.GONE else View.VISIBLE
            }
        }
        if ((dirtyFlags and 0x11L) != 0L) {
            ViewUtils.setDebouncedClickListener(actionButton, finishListener)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvTitle, titleText)
            ViewUtils.setHtmlText(tvSubtitle, subtitleText)
            ViewUtils.setDebouncedClickListener(iconView, detailListener)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvSummary, summaryText)
            ViewUtils.setDebouncedClickListener(tvAction, cartListener)
            // The adapter is rebound only under 0x11, so a renewItems change alone does not
            // replace it.
            app.dialog.ViewUtils.bindAdapter(renewalList, renewalAdapter)
        }
        if ((dirtyFlags and 0x15L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvHint, selectedDuration)
            tvHint.visibility = emptyListTipVisible
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            detailLayout.visibility = detailContainerVisible
            extraLayout.visibility = extraVisible
        }
        if ((dirtyFlags and 0x13L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(emptyText, detailTitle)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        // Sets only 0x10, which every mask includes, so each group of views rebinds.
        synchronized(this) { mDirtyFlags = 0x10 }
        super.requestRebind()
    }

    override fun onFieldChange(localizedId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localizedId != 0) {
            return false
        }
        // Only slot 0, the view model, is observed.
        return onFieldChange0(fieldId)
    }

    fun onFieldChange0(fieldId: Int): Boolean {
        // A BR._all notification is treated like a replaced model, so it rebinds every group.
        if (fieldId == BR._all) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            return true
        }
        return when {
            fieldId == BR.titleText -> {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
                true
            }
            fieldId == BR.cartNum -> {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
                true
            }
            fieldId == BR.renewItems -> {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
                true
            }
            else -> false
        }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        return if (BR.renewals == variableId) {
            setViewModel(value as Renewals?)
            true
        } else false
    }

    class DetailClickListener : View.OnClickListener {
        var renewals: Renewals? = null
        override fun onClick(view: View) {
            // Throws NullPointerException if clicked before a rebind with a non-null model has set
            // renewals.
            renewals!!.onMessageClick(view)
        }
    }

    class FinishClickListener : View.OnClickListener {
        var renewals: Renewals? = null
        override fun onClick(view: View) {
            // Finishes only when the model still holds an activity.
            val activity = renewals!!.activity
            activity?.finish()
        }
    }

    /**
     * Collects checked codes into two lists and sends one addToCart per non-empty list. The
     * shared IntRef passed to AddCallbackAction is raised once per request sent, so it ends at 0,
     * 1 or 2.
     */
    class SubmitCartClickListener : View.OnClickListener {
        var renewals: Renewals? = null
        override fun onClick(view: View) {
            // A missing model throws before any request is built.
            val scope = renewals ?: throw NullPointerException()
            val sources = mutableListOf<String>()
            val groupIds = mutableListOf<String>()
            for (item in scope.classItems) {
                // Items with detail infos contribute their selectable, checked children. Other
                // items contribute themselves when checked. A null class code still adds an entry.
                if (item.hasDetailInfos) {
                    for (child in item.childItems) {
                        if (child.selectable && child.isChecked()) {
                            val code = child.detail.classCode
                            sources.add(code ?: "")
                        }
                    }
                } else {
                    if (item.isChecked()) {
                        val code = item.classDetail.classCode
                        sources.add(code ?: "")
                    }
                }
            }
            // Selected extensions need a non-null extension object, or the click throws. Their
            // codes go into a separate list.
            for (ext in scope.extensionItems) {
                if (ext.selected) {
                    val group = ext.extension ?: throw NullPointerException()
                    val code = group.classCode
                    groupIds.add(code ?: "")
                }
            }
            // The school code comes from the first item RequestUtils.haveCheck accepts. It falls
            // back to the logged-in user's school code when no item qualifies or the detail or
            // code is null, and to an empty string if neither exists.
            var first: SelectableClassItem? = null
            for (item in scope.classItems) {
                if (RequestUtils.haveCheck(item)) {
                    first = item
                    break
                }
            }
            val detail = first
            val d = detail?.classDetail
            var schoolCode = d?.schoolCode
            if (detail == null || d == null || schoolCode == null) {
                val user = UserSession.instance.user
                schoolCode = user?.schoolCode
            }
            val schoolCodeFinal = schoolCode ?: ""
            val pending = Ref.IntRef()
            pending.element = 0
            // Both possible requests share this callback and counter.
            val callback = AddCallbackAction(scope, pending)
            // Class codes are sent as type 2 and extension codes as type 3. Each request shows its
            // own loading indicator.
            if (sources.isNotEmpty()) {
                pending.element++
                scope.showLoading("", null, false)
                val groupCodes = sources.toTypedArray<String>()
                RequestUtils.addToCart(null, 2, schoolCodeFinal, groupCodes, callback)
            }
            if (groupIds.isNotEmpty()) {
                pending.element++
                scope.showLoading("", null, false)
                val groupCodes = groupIds.toTypedArray<String>()
                RequestUtils.addToCart(null, 3, schoolCodeFinal, groupCodes, callback)
            }
            // When nothing is selected, only a toast is shown and no request is sent.
            if (sources.isEmpty() && groupIds.isEmpty()) {
                ToastUtils.showToast("请选择！")
            }
        }
    }

    companion object {
        val sViewsWithIds = SparseIntArray()

        init {
            // Maps the extension container's id to index 12 of the binding array.
            sViewsWithIds.put(R.id.llExtension, 12)
        }
    }
}
