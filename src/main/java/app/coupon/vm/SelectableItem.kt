/*
 * A generic selectable row that shows value.toString() in a caller-supplied layout. When clicked,
 * it marks itself checked, then passes itself to the optional listener.
 */
package app.coupon.vm

import android.view.View
import androidx.databinding.Bindable
import app.page.list.ItemAdapter
import com.talmedor.app.student.BR

class SelectableItem<T>(value: T, layoutResId: Int, onClickListener: ((SelectableItem<T>) -> Unit)?) : ItemAdapter.AdapterItem() {
    override fun getItemType(): Int = layoutResId
    override fun getBindingVariable(): Int = BR.item

    val layoutResId = layoutResId
    val value: T = value
    val clickListener = onClickListener
    val valueText: String = value.toString()
    @get:Bindable
    var checked = false
    /**
     * This sets the flag and notifies the binding under BR.select. It never clears the checked
     * state of other rows.
     */
    fun updateChecked(checked: Boolean) {
        this.checked = checked
        notifyPropertyChanged(BR.select)
    }

    fun onClick(v: View) {
        updateChecked(true)
        clickListener?.invoke(this)
    }
}
