/*
 * Passes a click on its view to the music screen's own back handling.
 */
package app.player.listener

import android.view.View
import com.talmedor.activity.play.MusicActivity

class BackClickListener(
    val activity: MusicActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
