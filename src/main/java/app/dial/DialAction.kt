/*
 * Confirm handler of the call dialog: closes the dialog and starts ACTION_CALL directly on the
 * number held by the permission check.
 */
package app.dial

import android.content.Intent
import android.net.Uri
import app.dialog.binding2.BindingDialogFragment
import com.selrevan.mylibrary.ToastUtils

internal class DialAction(private val owner: DialPrompt) : (BindingDialogFragment) -> Unit {
    override fun invoke(dialog: BindingDialogFragment) {
        dialog.dismiss()
        val intent = Intent(Intent.ACTION_CALL)
        var phone = owner.permissionCheck.phone
        // Only spaces are trimmed from the ends; any other characters go into the tel URI
        // unchanged.
        intent.data = Uri.parse("tel:" + phone.trim(' '))
        // A failure to start the call is caught and shown as a toast.
        try {
            owner.permissionCheck.activity.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showToast("调用电话失败！")
        }

    }

}
