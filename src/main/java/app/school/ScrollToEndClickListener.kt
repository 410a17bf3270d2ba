/*
 * On click, smoothly scrolls the list past the end of the class items.
 */
package app.school

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talmedor.activity.home.RenewalsActivity

class ScrollToEndClickListener(private val activity: RenewalsActivity, private val recyclerView: RecyclerView) : View.OnClickListener {

    override fun onClick(view: View?) {
        val classItems = activity.binding.mViewModel?.classItems
        val size = classItems?.size ?: 0
        // The target is one past the item count, so five items give position 6; with no view model
        // or items it is position 1.
        recyclerView.smoothScrollToPosition(size + 1)
    }
}
