/*
 * Permission result handler for placing a call: when granted it shows a confirm dialog, built by
 * DialPrompt, for the stored number; otherwise it shows a toast.
 */
package app.dial

import com.selrevan.mylibrary.ToastUtils
import app.util.AppUtils
import com.selrevan.mylibrary.PermissionsActivity

internal class CallPermissionCheck(val activity: PermissionsActivity, val phone: String)  : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if(granted) AppUtils.bindingDialog(DialPrompt(this)).show(activity)
        else ToastUtils.showToast("没有拨打电话的权限")
    }
}
