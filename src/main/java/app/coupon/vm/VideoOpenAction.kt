/*
 * Callback that is given a video URL. It builds a watch-history entry from the course item and
 * opens the video screen, preferring a downloaded file found in the local database.
 */
package app.coupon.vm

import android.net.Uri
import app.course.detail.CourseItem
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.play.VideoActivity
import com.talmedor.bean.UkWatchHistory
import com.talmedor.db.DownloadDB
import com.talmedor.db.getDao
import com.j256.ormlite.dao.Dao

class VideoOpenAction(
    val activity: BaseActivity,
    val resourceId: String,
    val videoState: CourseItem,
    val title: String,
    val videoId: String
) : (String) -> Unit {

    override fun invoke(url: String) {
        val history = UkWatchHistory(
            resourceId,
            videoState.classCode,
            videoState.itemCode,
            videoState.title,
            videoState.gradeCode,
            videoState.subjectCode
        )
        // A downloaded copy of the video is played instead of the remote one when present
        val db = try {
            val dao: Dao<DownloadDB, Any> = DownloadDB::class.java.getDao()
            val uri = Uri.parse(url)
            dao.queryBuilder().where().eq("fileUrl", uri.host + uri.path).queryForFirst() as? DownloadDB
        } catch (e: Exception) {
            null
        }
        // The reporter pairs the history with videoId whichever source ends up playing.
        VideoActivity.launch(
            activity,
            title,
            db?.filePath ?: url,
            WatchHistoryReporter(history, videoId)
        )
    }
}
