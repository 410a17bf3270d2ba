package app.coupon.vm

import android.graphics.drawable.Drawable
import androidx.databinding.Bindable
import app.page.list.ItemAdapter
import com.talmedor.app.student.R

/**
 * Built with a null activity. onClick receives the item itself, not just value.
 */
class RadioItem<T>(val value: T, val onClick: (RadioItem<T>) -> Unit) : ItemAdapter.AdapterItem(null) {
    override fun getItemType() = R.layout.item_radio_button
    override fun getBindingVariable() = 89

    @get:Bindable
    override var icon: Drawable? = null
        set(value) {
            field = value
            notifyPropertyChanged(231)
        }

    @Bindable
    fun getText() = text
    private var text = ""

    /**
     * Unlike the other setters this does not notify, so set text before the item is bound.
     */
    fun setText(text: String) {
        this.text = text
    }

    @Bindable
    fun getChecked() = checked
    private var checked = false

    /**
     * Nothing here unchecks other items; callers keep the group exclusive.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
        notifyPropertyChanged(26)
    }
}
