/*
 * Handles an avatar update result. When the flag entry casts to true, the new logo URL is stored
 * on the session user; otherwise a failure toast is shown.
 */
package app.specialoffer

import app.session.UserSession
import app.data.ParamBundle
import com.alibaba.fastjson.util.TypeUtils
import com.selrevan.mylibrary.ToastUtils

class UpdateLogoUrl(private val logoUrl: String): (ParamBundle) -> Unit {
    override fun invoke(result: ParamBundle) {
        val flag = result.values["flag"]?.let { TypeUtils.castToBoolean(it) }
        if (flag!!) {
            UserSession.instance.user?.logoUrl = logoUrl
            // Reassigning the user to itself runs the property's setter, which the in-place field
            // change above does not.
            UserSession.instance.user = UserSession.instance.user
        } else {
            ToastUtils.showToast("修改头像失败")
        }
    }
}
