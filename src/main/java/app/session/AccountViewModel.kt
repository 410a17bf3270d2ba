package app.session

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.coupon.vm.CouponItem2

/**
 * Shared by a screen and its items: the coupon item last picked (null clears the choice).
 */
class AccountViewModel : ViewModel() {
    @JvmField
    val profileData = MutableLiveData<CouponItem2?>()
}
