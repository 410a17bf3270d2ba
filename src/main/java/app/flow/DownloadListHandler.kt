/*
 * Handles the list of file URLs for one download. An empty list shows a missing-file toast, and a
 * single URL goes to the FileDownloader. Several URLs mark the record as multiple, store it and
 * call the callback, then start one download per URL. Each of those downloads reports its file to
 * a FilePathAppender, which reads db and dao from this handler.
 */
package app.flow

import app.dialog.ActivityNavigator
import app.net.request.ResultListener
import com.selrevan.mylibrary.ToastUtils
import com.j256.ormlite.dao.Dao
import com.talmedor.db.DownloadDB
import java.util.ArrayList

class DownloadListHandler(
    private val downloader: FileDownloader,
    val db: DownloadDB,

    /**
     * 下载相关
     */
    val dao: Dao<DownloadDB, Any>?,

    /**
     * 下载结束之后的回调
     */
    private val callback: (DownloadDB) -> Unit

) : ResultListener<ArrayList<String>>() {

    override fun onResult(data: ArrayList<String>) {
        val fileUrls = data
        when {
            fileUrls.isEmpty() -> {
                ToastUtils.showToast("该文件不存在")
            }
            fileUrls.size == 1 -> {
                downloader.startDownload(fileUrls.get(0))
            }
            else -> {
                db.type = DownloadDB.Type.TYPE_MULTIPLE
                try {
                    // If create throws, the record is updated instead; a null dao skips both.
                    dao?.create(db)
                } catch (e: Exception) {
                    dao?.update(db)
                }
                // The callback runs as soon as the record is stored, before any of the files has
                // finished downloading.
                callback.invoke(db)
                fileUrls.forEach {
                    db.fileUrl = it
                    ActivityNavigator.download(null, it, false, null, false, FilePathAppender(this))
                }
            }
        }
    }
}
