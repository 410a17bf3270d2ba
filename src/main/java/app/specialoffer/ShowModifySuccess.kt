/*
 * Success callback that ignores the response text and shows a confirmation toast.
 */
package app.specialoffer

import com.selrevan.mylibrary.ToastUtils

object ShowModifySuccess : (String) -> Unit {
    override fun invoke(p1: String) {
        ToastUtils.showToast("修改成功")
    }
}
