/*
 * Download-finished callback that ignores the record it gets and only shows a toast.
 */
package app.flow

import com.selrevan.mylibrary.ToastUtils
import com.talmedor.db.DownloadDB

object DownloadCompleteToast : (DownloadDB) -> Unit {
    override operator fun invoke(db: DownloadDB) {
        ToastUtils.showToast("下载完成！")
    }
}
