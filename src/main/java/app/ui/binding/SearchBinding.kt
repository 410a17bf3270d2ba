/*
 * Binds a search screen to a SuperServiceModel. setViewModel and onFieldChange set bits in
 * dirtyFlags: 1 for model replaced, 2 for showDelete and 4 for invalidateAll. executeBindings
 * takes and clears these under the lock. Under mask 5 it attaches cached cancel and clear-history
 * listeners pointed at the current model, and under mask 7 it shows the clear button only while
 * the model's loaded flag is true. The edit text and tag group are found through viewIds and
 * passed to the superclass.
 */
package app.ui.binding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingComponent

import com.talmedor.activity.home.SearchActivity
import com.talmedor.app.student.R
import com.talmedor.view.TagGroup

import app.home.select.SuperServiceModel
import app.common.ViewUtils
import com.talmedor.app.student.BR

class SearchBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) : BaseTagEditBinding(
    component, root, 1,
    os[3] as EditText,
    os[4] as TagGroup
) {
    /**
     * Starts with every bit set, so the first executeBindings binds everything.
     */
    var dirtyFlags: Long = -1L

    var clearListener: ClearHistoryClickListener? = null
    var cancelListener: CancelClickListener? = null

    val rootLayout: LinearLayout = os[0] as LinearLayout
    val tvCancel: TextView = os[1] as TextView
    val tvClear: TextView = os[2] as TextView

    /**
     * Five slots are used: indices 0 to 2 are tagged views, and 3 and 4 are found by id.
     */
    constructor(component: DataBindingComponent?, root: View) : this(
        component, root,
        mapBindings(component, root, 5, null, viewIds)
    )

    init {
        rootLayout.setTag(null)
        tvCancel.setTag(null)
        tvClear.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun setViewModel(superViewModel: SuperServiceModel?) {
        // Observing at slot 0 routes the model's property changes to onFieldChange with
        // localizedId 0.
        updateRegistration(0, superViewModel)
        this.mViewModel = superViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(BR.search)
        super.requestRebind()
    }

    override fun executeBindings() {
        var localDirtyFlags: Long = 0
        synchronized(this) {
            localDirtyFlags = dirtyFlags
            dirtyFlags = 0L
        }
        val superViewModel = mViewModel

        var clearClickListener: View.OnClickListener? = null
        var cancelClickListener: View.OnClickListener? = null
        var showClear = false

        if ((localDirtyFlags and 7L) != 0L) {
            // Listeners are prepared only for a non-null model; otherwise null listeners are
            // passed to the views.
            if ((localDirtyFlags and 5L) != 0L && superViewModel != null) {
                clearClickListener = (clearListener ?: ClearHistoryClickListener().also { clearListener = it })
                    .apply { model = superViewModel }

                cancelClickListener = (cancelListener ?: CancelClickListener().also { cancelListener = it })
                    .apply { model = superViewModel }
            }
            // A null model counts as not loaded, which hides the clear button.
            val loaded = superViewModel?.loaded ?: false
            if ((localDirtyFlags and 7L) != 0L) {
                localDirtyFlags = localDirtyFlags or if (loaded) 0x10L else 0x8L
            }
            showClear = loaded
        }

        if ((localDirtyFlags and 5L) != 0L) {
            ViewUtils.setDebouncedClickListener(tvCancel, cancelClickListener)
            ViewUtils.setDebouncedClickListener(tvClear, clearClickListener)
        }
        // A showDelete change (bit 2) re-reads loaded and updates visibility without touching the
        // listeners.
        if ((localDirtyFlags and 7L) != 0L) {
            tvClear.visibility = if (showClear) View.VISIBLE else View.GONE
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 4 alone satisfies both masks, so every view rebinds.
            dirtyFlags = 4L
        }
        requestRebind()
    }

    override fun onFieldChange(localizedId: Int, obj: Any?, fieldId: Int): Boolean {
        // Only slot 0, the view model, is observed.
        if (localizedId != 0) return false
        return onFieldChange0(fieldId)
    }

    fun onFieldChange0(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        if (fieldId == BR.showDelete) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (BR.search == variableId) {
            setViewModel(value as SuperServiceModel?)
            return true
        }
        return false
    }

    class ClearHistoryClickListener : View.OnClickListener {
        var model: SuperServiceModel? = null

        override fun onClick(view: View) {
            // Throws if the model or its activity is unset.
            val model = this.model!!
            val activity = model.activity!!
            // History lives in the preferences file named by superServiceKey, under historyKey.
            // Clearing it writes an empty string rather than removing the key.
            val prefs = activity.getSharedPreferences(model.superServiceKey, Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putString(model.historyKey, "")
            // commit writes before returning, so the stored value is already updated when the tags
            // refresh. The cast on the next line requires the activity to be a SearchActivity.
            editor.commit()
            (model.activity as SearchActivity).refreshHistoryTags()
        }
    }

    class CancelClickListener : View.OnClickListener {
        var model: SuperServiceModel? = null

        override fun onClick(view: View) {
            val toolbarModel = model!!
            // Throws if the model or its activity is unset; otherwise it closes the screen.
            toolbarModel.activity!!.finish()
        }
    }

    companion object {
        /**
         * Indices 3 and 4 match the entries cast to EditText and TagGroup for the superclass.
         */
        val viewIds = SparseIntArray().apply {
            put(R.id.ed_search, 3)
            put(R.id.tagGroup, 4)
        }
    }
}
