/*
 * When the detail screen's popup closes, this unchecks its first, second and third check views,
 * skipping any view that is null or when the binding is absent.
 */
package app.specialoffer

import android.widget.PopupWindow
import com.talmedor.activity.me.SpecialDetailActivity

class UncheckOnDismissListener(private val host: SpecialDetailActivity): PopupWindow.OnDismissListener {
    override fun onDismiss() {
        host.binding?.firstCheck?.let {
            it.isChecked = false
        }
        host.binding?.secondCheck?.let {
            it.isChecked = false
        }
        host.binding?.thirdCheck?.let {
            it.isChecked = false
        }
    }
}
