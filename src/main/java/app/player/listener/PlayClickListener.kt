/*
 * On click, passes the current music's file name and the url to FileUtils.openMusicFile;
 * activity.music must not be null.
 */
package app.player.listener

import android.view.View
import app.util.FileUtils
import com.talmedor.activity.play.MusicActivity

class PlayClickListener(
    val activity: MusicActivity,
    val url: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        FileUtils.openMusicFile(
            activity,
            activity.music!!.fileName,
            url
        )
    }
}
