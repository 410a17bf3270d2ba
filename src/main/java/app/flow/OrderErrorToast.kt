/*
 * Maps an order error code to a toast: 0 reports a user-info problem, and any other code reports a
 * generic order error.
 */
package app.flow

import com.selrevan.mylibrary.ToastUtils

object OrderErrorToast : (Int) -> Unit {
    override operator fun invoke(code: Int) {
        if (code == 0) {
            ToastUtils.showToast("用户信息异常,请咨询当地学校报名老师！")
        } else {
            ToastUtils.showToast("订单异常")
        }
    }
}
