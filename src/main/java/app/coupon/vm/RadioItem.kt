/*
 * Selectable option row holding a value of any type, a label, an optional icon and a checked
 * state; onClick runs with the item itself as receiver.
 */
package app.coupon.vm

import android.graphics.drawable.Drawable
import androidx.databinding.Bindable
import app.page.list.ItemAdapter
import com.talmedor.app.student.R
import com.talmedor.app.student.BR

class RadioItem<T>(val value: T, val onClick: RadioItem<T>.() -> Unit) : ItemAdapter.AdapterItem(null) {
    override fun getItemType() = R.layout.item_radio_button
    override fun getBindingVariable() = BR.item

    @get:Bindable
    override var icon: Drawable? = null
        set(value) {
            // Assigning an icon also notifies textColor, so the bound text colour is re-read.
            field = value
            notifyPropertyChanged(BR.textColor)
        }

    @get:Bindable
    var text = ""

    @get:Bindable
    var checked = false
        set(checked) {
            // Each change notifies the check binding id.
            field = checked
            notifyPropertyChanged(BR.check)
        }
}
