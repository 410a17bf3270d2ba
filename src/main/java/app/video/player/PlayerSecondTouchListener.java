/*
 * Touch handler for a SuperPlayer view. Each event goes to the GestureDetector first, and only
 * events it does not consume are checked for a finger lift, which calls SuperPlayer.onTouchUp.
 */
package app.video.player;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.talmedor.view.video.SuperPlayer;

public class PlayerSecondTouchListener implements View.OnTouchListener {
    public final SuperPlayer player;
    public final GestureDetector detector;

    public PlayerSecondTouchListener(SuperPlayer player, GestureDetector detector) {
        this.player = player;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (detector.onTouchEvent(event)) {
            return true;
        }
        // 处理手势结束
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                SuperPlayer.onTouchUp(player);
                break;
        }
        // Returning false lets the view's own touch handling process the event.
        return false;
    }
}
