/*
 * Toolbar view model for a text or coupon entry page, set up from a serialized CouponInitInfo; the
 * toolbar's right button calls onMessageClick. Outside mode 1 it hands the typed text straight
 * back to the caller. In mode 1 it first sends the code to a coupon-binding request with the
 * signed-in user's student and school codes, and hands the text back only when that request's
 * callback runs. Both paths end in returnResult, which sets the result and finishes the activity.
 */
package app.course

import android.app.Activity
import android.content.Intent
import android.view.View
import com.selrevan.mylibrary.BaseActivity
import app.net.request.RequestBuilder
import app.session.UserSession
import app.dialog.ToolbarViewModel
import com.selrevan.mylibrary.ToastUtils
import java.io.Serializable

class CouponBinder(activity: BaseActivity, val initInfo: CouponInitInfo) : ToolbarViewModel(activity) {
    class CouponInitInfo : Serializable {
        var mode = 0
        var title = "编辑"
        var confirmText = "完成"
        var text = ""
        var hint = "请输入内容"
        var editable = true
        var maxLength = Int.MAX_VALUE
    }

    var couponCode = initInfo.text

    init {
        // Only mode 0 sets the toolbar's right-button text and title; other modes keep whatever
        // ToolbarViewModel provides.
        if (initInfo.mode == 0) {
            rightText = initInfo.confirmText
            titleText = initInfo.title
        }
    }

    override fun onMessageClick(v: View?) {
        if (initInfo.mode != 1) {
            returnResult()
        } else {
            // An empty code does nothing in mode 1: there is no toast and no result.
            if (couponCode.length > 0) {
                val studentCode = UserSession.instance.user?.studentCode
                // Without a student code the request is not sent; only a toast is shown.
                if (!studentCode.isNullOrEmpty())
                    RequestBuilder("/newcoupon/openapi/coupon/binding/bindingCoupon")
                            .join(this)
                            .setParams(hashMapOf("couponCode" to couponCode,
                                    "studentCode" to studentCode,
                                    "schoolCode" to UserSession.instance.user?.schoolCode,
                                    "channel" to "app"))
                            .execute<String> { returnResult() }
                else
                    ToastUtils.showToast("请绑定学员编码后再兑换哦")
            }
        }
    }

    fun returnResult() {
        val intent = Intent()
        intent.putExtra("content", couponCode)
        // Returns couponCode under the key content with RESULT_OK; the view model must still be
        // attached to its activity.
        activity!!.setResult(Activity.RESULT_OK, intent)
        activity!!.finish()
    }
}
