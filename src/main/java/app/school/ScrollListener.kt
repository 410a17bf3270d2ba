/*
 * Asks the renewals screen to recheck its extension visibility on every scroll callback.
 */
package app.school

import androidx.recyclerview.widget.RecyclerView
import com.talmedor.activity.home.RenewalsActivity

class ScrollListener(private val activity: RenewalsActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        activity.updateExtensionVisibility()
    }
}
