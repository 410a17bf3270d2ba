/*
 * Removes a download's database record, then deletes each non-empty path in its comma-separated
 * file path list.
 */
package app.coupon.choose

import app.coupon.vm.DownloadItem
import java.io.File

class ClearCacheAction(
    val downloadRemoveAction: DownloadRemoveAction,
    val target: DownloadItem
) : () -> Unit {
    override fun invoke() {
        downloadRemoveAction.owner.dao.delete(target.downloadDb)
        target.downloadDb.filePath.split(",").filter { it.isNotEmpty() }.forEach {
            File(it).delete()
        }
    }
}
