/*
 * Binds one cart row to a RemovableClassItem. setCartItem stores the item and marks it dirty, and
 * executeBindings then passes it to the included ImageRowBinding. On a full invalidation only,
 * executeBindings also attaches a debounced click handler to the image view, and that handler
 * collects class codes from the item and passes them to onDelete. Dirty state is a bit set guarded
 * by synchronized(this), where bit 1 means the item changed and bit 2 means invalidateAll ran.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import com.talmedor.app.student.R
import com.talmedor.comment.view.RectContainer
import com.talmedor.view.SwipeLayout

import app.course.RemovableClassItem
import app.ui.generated.callback.OnClickListener
import app.common.ViewUtils
import com.talmedor.app.student.BR

class CartItemBinding(
    component: DataBindingComponent?,
    root: View
) : ListItemBinding2(component, root, 1), OnClickListener.ClickCallback {

    val swipeLayout: SwipeLayout
    val rectContainer: RectContainer
    val newUserBinding: ImageRowBinding
    val imageView: ImageView

    val clickListener: View.OnClickListener

    var dirtyFlags: Long = -1L

    init {
        // Four binding slots are used: 0 is the swipe layout, 1 the container, 2 the image and 3
        // the included row binding declared in the companion. Views are found by tag because
        // viewIds is null.
        val tags = mapBindings(component, root, 4, includeBindings, viewIds)
        swipeLayout = tags[0] as SwipeLayout
        rectContainer = tags[1] as RectContainer
        newUserBinding = tags[3] as ImageRowBinding
        imageView = tags[2] as ImageView

        swipeLayout.setTag(null)
        rectContainer.setTag(null)
        setContainedBinding(newUserBinding)
        imageView.setTag(null)
        setRootTag(root)
        // The generated callback passes source id 1 back, and _internalCallbackOnClick does not
        // branch on it.
        clickListener = OnClickListener(this, 1)

        invalidateAll()
    }

    fun setCartItem(bean: RemovableClassItem?) {
        // Observing at slot 0 routes the item's property changes to onFieldChange with localizedId
        // 0.
        updateRegistration(0, bean)
        mItem = bean
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    override fun executeBindings() {
        var currentFlags: Long = 0

        synchronized(this) {
            currentFlags = dirtyFlags
            dirtyFlags = 0L
        }

        val bean = mItem

        // Mask 3 covers both bits, so the included row receives the item after either setCartItem
        // or invalidateAll.
        if ((3L and currentFlags) != 0L) {
            newUserBinding.setData(bean)
        }

        // Only bit 2 reattaches the listener. The click handler reads mItem when the click
        // happens, so replacing the item needs no new listener.
        if ((currentFlags and 2L) != 0L) {
            ViewUtils.setDebouncedClickListener(imageView, clickListener)
        }

        executeBindingsOn(newUserBinding)
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) return true
        }
        // Pending work inside the included row also counts as pending here.
        return newUserBinding.hasPendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // The flags are replaced rather than ORed, so a pending bit 1 is dropped. Bit 2 still
            // rebinds the item through mask 3.
            dirtyFlags = 2L
        }
        newUserBinding.invalidateAll()
        requestRebind()
    }

    override fun onFieldChange(localizedId: Int, obj: Any?, fieldId: Int): Boolean {
        // Only slot 0, the item, is observed, so other ids are ignored.
        if (localizedId == 0) {
            return onFieldChange0(fieldId)
        }
        return false
    }

    fun onFieldChange0(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        newUserBinding.setLifecycleOwner(owner)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (BR.item == variableId) {
            setCartItem(value as RemovableClassItem?)
            return true
        }
        return false
    }

    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        val data = mItem
        if (data != null) {
            val details = data.classDetail.detailInfos
            // With no detail infos, the item's own class code is sent. Otherwise one code is sent
            // per detail info, so three details give a three-element array. A null code still adds
            // an entry.
            val ids: Array<String> = if (details == null || details.isEmpty()) {
                val classCode = data.classDetail.classCode ?: ""
                arrayOf(classCode)
            } else {
                details.map { it.classCode ?: "" }.toTypedArray()
            }
            data.onDelete(ids)
        }
    }

    companion object {
        val includeBindings = ViewDataBinding.IncludedLayouts(4)
        val viewIds: SparseIntArray? = null

        init {
            // The included layout sits under the view at index 1, and its binding is stored in
            // slot 3.
            includeBindings.setIncludes(
                1,
                arrayOf("item_course_4_cart_4_new_user"),
                intArrayOf(3),
                intArrayOf(R.layout.item_course_4_cart_4_new_user)
            )
        }
    }
}
