/*
 * Stores the Int it receives in the renewals' selectedDuration and refreshes the cartNum binding.
 */
package app.home.select

import com.talmedor.app.student.BR

class IndexSelectAction(private val callback: AddCallbackAction) : (Int) -> Unit {
    override fun invoke(index: Int) {
        callback.renewals.run {
            selectedDuration = index
            notifyPropertyChanged(BR.cartNum)
        }
    }
}
