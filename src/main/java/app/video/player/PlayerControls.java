/*
 * Contract for a playback control overlay that is bound to a player and an anchor and can be
 * shown, hidden or enabled.
 */
package app.video.player;

import android.view.View;
import android.widget.MediaController;

public interface PlayerControls {
    void setDisplayMode(int displayMode);

    void setAnchorView(View anchorView);

    void setMediaPlayer(MediaController.MediaPlayerControl receiver);

    boolean isShowing();

    void hide();

    void setEnabled(boolean enabled);

    void show();
}
