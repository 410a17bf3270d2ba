/*
 * Ends the coupon selection screen with RESULT_OK, returning the size of the view model's
 * couponStatus as the couponUsableSize extra.
 */
package app.coupon.choose

import android.app.Activity.RESULT_OK
import android.content.Intent

class CouponResultCallback(private val callback: CouponSelectViewModel) : () -> Unit {
    override fun invoke(){
        val intent = Intent()
        intent.putExtra("couponUsableSize", callback.couponStatus.size)
        callback.activity!!.setResult(RESULT_OK, intent)
        callback.activity!!.finish()
    }
}
