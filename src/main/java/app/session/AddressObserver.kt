package app.session

import androidx.lifecycle.Observer
import com.talmedor.bean.Address

/**
 * Hands each address that is set to [block]; a cleared (null) address is skipped.
 */
class AddressObserver(private val block: (Address) -> Unit) : Observer<Address?> {
    override fun onChanged(value: Address?) {
        if (value != null) block(value)
    }
}
