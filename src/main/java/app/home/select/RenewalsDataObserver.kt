package app.home.select

import androidx.recyclerview.widget.RecyclerView
import com.talmedor.vm.home.Renewals

class RenewalsDataObserver(private val renewals: Renewals) : RecyclerView.AdapterDataObserver() {
    /**
     * Only whole-list changes post refreshEvent; range notifications keep the default no-op.
     */
    override fun onChanged() {
        renewals.activityViewModel.refreshEvent.value = Unit
    }
}
