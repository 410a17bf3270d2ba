package app.home.select

import app.base.RequestUtils
import com.talmedor.vm.home.Renewals
import ktx.base.refresh
import com.selrevan.mylibrary.ToastUtils
import kotlin.jvm.internal.Ref

class AddCallbackAction(val renewals: Renewals, private val counter: Ref.IntRef) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Several pending adds share the counter. It drops on every result, failed or not, and
        // only the last one refreshes.
        if (--counter.element == 0) {
            renewals.refresh()
            RequestUtils.getCartCount(IndexSelectAction(this))
        }
        if (p1) ToastUtils.showToast("添加成功")
    }
}
