/*
 * Refreshes the download center: loading becomes true when items is empty, the adapter redraws,
 * and the loading indicator is dismissed.
 */
package app.coupon.choose

import com.talmedor.db.DownloadDB
import com.talmedor.vm.me.DownloadCenter

class ListRefreshTask(
    private val owner: DownloadCenter,
    private val items: MutableList<DownloadDB>
) : () -> Unit {
    override fun invoke() {
        owner.loading = items.isEmpty()
        owner.adapter.notifyDataSetChanged()
        owner.activity.dismissLoading(null)
    }
}
