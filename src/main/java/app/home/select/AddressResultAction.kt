/*
 * When the tapped radio item is checked, builds an Address from its province and city pair and
 * stores it on the user session. It then returns the address under the "address" extra with
 * RESULT_OK and finishes the activity.
 */
package app.home.select

import android.app.Activity
import android.content.Intent
import app.session.UserSession
import app.coupon.vm.RadioItem
import com.talmedor.bean.Address
import com.talmedor.bean.ProvinceCity

class AddressResultAction(private val activity: Activity) : (RadioItem<*>) -> Unit {
    override fun invoke(item: RadioItem<*>) {
        if (item.checked) {
            val (province, city) = item.value!! as Pair<ProvinceCity.Province, ProvinceCity.City>
            val address = Address(province.provinceName, city.cityName, city.cityCode, false)
            UserSession.instance.address = address
            val data = Intent()
            data.putExtra("address", address)
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }
    }
}
