package app.flow

import app.util.ToastUtils
import com.talmedor.db.DownloadDB

object DownloadCompleteToast : (DownloadDB) -> Unit {
    override operator fun invoke(db: DownloadDB) {
        // Shows the same toast whichever download record finished.
        ToastUtils.show("下载完成！")
    }
}
