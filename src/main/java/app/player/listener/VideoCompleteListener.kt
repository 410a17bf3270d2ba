/*
 * When the SuperPlayer reports completion, makes the activity's llReplay layout visible; nothing
 * in this listener hides it again.
 */
package app.player.listener

import android.view.View
import android.widget.LinearLayout
import com.talmedor.app.student.R
import com.talmedor.activity.play.VideoActivity
import com.talmedor.view.video.SuperPlayer

class VideoCompleteListener(
    val activity: VideoActivity
) : SuperPlayer.OnCompleteListener {

    override fun onComplete() {
        activity.findViewById<LinearLayout>(R.id.llReplay).visibility = View.VISIBLE
    }
}
