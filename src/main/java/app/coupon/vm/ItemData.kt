package app.coupon.vm

import app.common.util.ViewModelUtils
import app.page.list.ItemAdapter
import app.session.EventViewModel
import com.selrevan.mylibrary.BaseActivity
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.R
import com.talmedor.bean.order.ClassDetailExtension
import com.talmedor.app.student.BR

/**
 * A row of the renewal screen's "同学还报名了" list: a class offered next to the renewed ones. Its
 * time can be changed (the week/time dialog) and it can be chosen to go into the cart with them.
 */
class ItemData(activity: BaseActivity) : ItemAdapter.AdapterItem(activity) {
    override fun getItemType() = R.layout.item_extension
    override fun getBindingVariable() = BR.item

    /** What the row's taps do: pick another time, or choose / unchoose the class. */
    class Callbacks(@JvmField val onTimeClick: (ItemData) -> Unit, @JvmField val onChooseClick: (ItemData) -> Unit)

    /** The offered class; replaced by [bind] when the list is reloaded. */
    @JvmField
    var extension: ClassDetailExtension? = null

    /** Chosen to go into the cart (the check icon, property 26). */
    var selected = false

    /** The time row opens the week/time dialog. */
    @JvmField
    var editable = true

    /** Both taps go through the screen's events, which the renewal view model observes. */
    @JvmField
    val callbacks = Callbacks(
        { ViewModelUtils.getViewModel(activity, EventViewModel::class.java).selectionEvent.value = it },
        { ViewModelUtils.getViewModel(activity, EventViewModel::class.java).updateEvent.value = it })

    /** Total price wins over unit price, e.g. 1280.5 gives "1280.50"; without one the pending text. */
    val priceText: String
        get() = extension?.run {
            when {
                classTotalPrice != null -> "%.2f".format(classTotalPrice)
                classPrice != null -> "%.2f".format(classPrice)
                else -> null
            }
        } ?: ToastUtils.getString(R.string.pending)

    /** The book fee when positive, else "". */
    val bookPriceText: String
        get() = extension?.allBookPrice?.takeIf { it > 0 }?.let { "(含资料费 ¥%.2f)".format(it) } ?: ""

    fun bind(extension: ClassDetailExtension) {
        this.extension = extension
        notifyChange()
    }
}
