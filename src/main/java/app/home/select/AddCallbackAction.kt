package app.home.select

import app.base.RequestUtils
import com.talmedor.vm.home.Renewals
import com.selrevan.mylibrary.ToastUtils
import kotlin.jvm.internal.Ref

class AddCallbackAction(val renewals: Renewals, private val counter: Ref.IntRef) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Several pending adds share the counter. It drops on every result, failed or not, and
        // only the last one closes the loading shown for them and refreshes the count.
        if (--counter.element == 0) {
            renewals.dismissLoading("")
            RequestUtils.getCartCount(IndexSelectAction(this))
        }
        if (p1) ToastUtils.showToast("添加成功")
    }
}
