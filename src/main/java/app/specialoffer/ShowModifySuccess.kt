package app.specialoffer

import ui.toast.ToastUtils

object ShowModifySuccess : (String) -> Unit {
    /**
     * The response text is ignored; every success shows the same fixed toast.
     */
    override fun invoke(p1: String) {
        ToastUtils.show("修改成功")
    }
}
