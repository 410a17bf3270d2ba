/*
 * Holds the state for adding or editing one shipping address: the address read from the launching
 * intent's extras, the region tree in areas, and a region picker built lazily on first access. The
 * picker reports selections to AddressPickerListener, which writes the chosen region back into
 * address.
 */
package app.coupon.choose

import app.dialog.ActivityNavigator
import app.dialog.ToolbarViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.ProvinceCityArea
import com.talmedor.bean.ShippingAddress
import com.bigkoo.pickerview.builder.OptionsPickerBuilder

class AddressEditViewModel(activity: BaseActivity) : ToolbarViewModel(activity) {
    var areas: ArrayList<ProvinceCityArea>? = null
    var address: ShippingAddress?

    val pickerDialog by lazy {
        val obj = OptionsPickerBuilder(
            activity, AddressPickerListener(this))
        ActivityNavigator.onEvent(activity, "")
        obj.build<ProvinceCityArea>()
    }

    init {
        val extras = this.activity?.intent?.extras
        address = extras?.let {
            it.getSerializable("address") as ShippingAddress?
        }
        // The title depends only on whether the passed address already has a recordId.
        titleText = if (address!!.recordId == null) {
            "新增收货地址"
        } else {
            "编辑收货地址"
        }
    }
}
