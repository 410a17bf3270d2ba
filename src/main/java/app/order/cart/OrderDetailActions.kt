/*
 * Defines the bindable prices, agreement and submit state of an order detail screen; the default
 * tip click shows the sign-up notice for this object.
 */
package app.order.cart

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.base.RequestUtils

interface OrderDetailActions {
    val payAmount: ObservableField<String>
    val originalPrice: ObservableField<String>
    val schoolCode: String
    val agreed: ObservableBoolean
    val submitEnabled: ObservableBoolean
    fun onTipClick(view: View) = RequestUtils.showSignUpNotice(this)
    fun onSubmitClick(view: View)
}
