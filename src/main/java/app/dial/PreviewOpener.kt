/*
 * Callback that opens the music player for a downloaded file, passing its name, the stored local
 * path and a server preview URL.
 */
package app.dial

import app.comment.net.HttpCacheRequest
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.play.MusicActivity
import com.talmedor.bean.FileInfo
import com.talmedor.db.DownloadDB
import java.net.URLEncoder

internal class PreviewOpener(val activity: BaseActivity, val fileInfo: FileInfo) : (DownloadDB) -> Unit {
    override fun invoke(db: DownloadDB) {
        // The path and name are URL-encoded as UTF-8 query values; a null value becomes an empty
        // parameter.
        MusicActivity.launch(activity, MusicActivity.Music(fileInfo.oldName ?: "", db.filePath,
                "${HttpCacheRequest.baseUrl}/files/preview.jsp?fileFullPath=${URLEncoder.encode(fileInfo.fileFullPath ?: "", "UTF-8")}&fileName=${URLEncoder.encode(fileInfo.oldName ?: "", "UTF-8")}"
        ))
    }
}
