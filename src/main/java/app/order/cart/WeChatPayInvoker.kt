/*
 * Turns a WeChat prepay response into a PayReq and sends it through the shared WeChat API
 * instance. The app id comes from resources and the package value is the fixed Sign=WXPay.
 */
package app.order.cart

import app.dial.WxApiManager
import com.talmedor.bean.WeChatVo
import com.tencent.mm.opensdk.modelpay.PayReq
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.R

internal object WeChatPayInvoker : (WeChatVo) -> Unit {
    override fun invoke(vo: WeChatVo) {
        val payApi = WxApiManager.getInstance()
        val prepayId = vo.prepayid
        val partnerId = vo.partnerid
        val nonceStr = vo.noncestr
        val timeStamp = vo.timestamp
        val sign = vo.sign
        // Inside apply the locals shadow PayReq's same-named fields, so this. marks the field
        // being set.
        payApi.wxApi.sendReq(PayReq().apply {
            appId = ToastUtils.getString(R.string.wechat_app_id)
            this.nonceStr = nonceStr
            packageValue = "Sign=WXPay"
            this.partnerId = partnerId
            this.prepayId = prepayId
            this.timeStamp = timeStamp
            this.sign = sign
        })
    }
}
