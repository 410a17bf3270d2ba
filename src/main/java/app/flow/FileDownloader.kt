/*
 * Starts a single-file download and records it. When the download completes, the DownloadDB entry
 * is marked single and given the saved file path. The entry is then created, or else updated,
 * through the dao and passed to the callback. DownloadListHandler calls startDownload directly,
 * while invoke lets this class serve as a URL callback.
 */
package app.flow

import app.dialog.ActivityNavigator
import app.dialog.MessageCallback
import com.selrevan.mylibrary.ToastUtils
import com.j256.ormlite.dao.Dao
import com.talmedor.bean.FileInfo
import com.talmedor.db.DownloadDB

class FileDownloader(
    private val host: MessageCallback,

    /**
     * 文件信息
     */
    private val info: FileInfo,

    /**
     * 下载信息
     */
    private val db: DownloadDB,

    /**
     * 下载相关
     */
    private val dao: Dao<DownloadDB, Any>?,

    /**
     * 下载结束之后的回调
     */
    private val callback: (DownloadDB) -> Unit

) : (String) -> Unit {

    /**
     * fileUrl: 文件下载地址
     */
    override fun invoke(fileUrl: String) {
        startDownload(fileUrl)
    }

    fun startDownload(fileUrl: String?) {
        if (fileUrl.isNullOrBlank()) {
            ToastUtils.showToast("该文件不存在")
        } else {
            // The suggested name is oldName, a dot, then ext, so oldName report with ext pdf gives
            // report.pdf; a null or empty oldName gives an empty string.
            val f = if (info.oldName.isNullOrEmpty()) "" else "${info.oldName}." + info.ext
            // fileUrl is stored before the download starts, so it is set even if the completion
            // block never runs.
            db.fileUrl = fileUrl
            ActivityNavigator.download(host, fileUrl, false, f, false, {
                db.type = DownloadDB.Type.TYPE_SINGLE
                db.filePath = it.path
                // If create throws, the existing entry is updated instead; a null dao skips both.
                try {
                    dao?.create(db)
                } catch (e: Exception) {
                    dao?.update(db)
                }
                callback.invoke(db)
            })
        }
    }
}
