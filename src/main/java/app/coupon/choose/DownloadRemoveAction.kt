/*
 * Removes one download from this list and from the download center's list at the same index, then
 * updates the empty flag and adapter, and clears the item's cache in the background.
 */
package app.coupon.choose

import app.coupon.vm.DownloadItem
import app.dialog.ActivityNavigator
import com.talmedor.db.DownloadDB
import com.talmedor.vm.me.DownloadCenter

class DownloadRemoveAction(
    private val download: DownloadDB,
    val owner: DownloadCenter,
    private val downloads: MutableList<DownloadDB>
) : (DownloadItem) -> Unit {

    override fun invoke(item: DownloadItem) {
        // indexOf compares with equals; -1 means the entry is already gone, so a repeated invoke
        // does nothing.
        val index = downloads.indexOf(download)
        if (index > -1) {
            downloads.removeAt(index)
            // The same index is used on both lists, so they must stay in the same order.
            owner.downloads.removeAt(index)
            owner.loading = owner.downloads.isEmpty()
            owner.adapter.notifyItemRemoved(index)
            ActivityNavigator.runInBackground(
                ClearCacheAction(this, item))
        }
    }
}
