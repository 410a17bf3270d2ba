/*
 * Clears the select-all checkbox each time the picker this listener is attached to is dismissed.
 */
package app.home

import com.bigkoo.pickerview.listener.OnDismissListener

class CheckBoxResetListener(private val owner: VipStudyFragment) : OnDismissListener {
    override fun onDismiss(obj: Any?) {
        owner.binding.checkAll.isChecked = false
    }
}
