/*
 * Runnable that switches a SuperPlayer between full screen and its embedded size. The fullscreen
 * field holds the state before the switch: true shrinks the player to the screen width at 16:9,
 * and false stretches it to the whole display. The new state is passed to
 * SuperPlayer.applyFullscreen before resizing, and SuperPlayer.onFullscreenChanged is called
 * afterwards.
 */
package app.video.player;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.talmedor.view.video.SuperPlayer;

public class FullscreenToggleRunnable implements Runnable {
    public final SuperPlayer player;
    public final boolean fullscreen;

    public FullscreenToggleRunnable(SuperPlayer player, boolean fullscreen) {
        this.player = player;
        this.fullscreen = fullscreen;
    }

    @Override
    public void run() {
        SuperPlayer.applyFullscreen(player, !fullscreen);
        ViewGroup.LayoutParams lp = player.getLayoutParams();
        if (fullscreen) {
            //获取屏幕的尺寸
            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            player.activity.getWindowManager()
                    .getDefaultDisplay().getMetrics(mDisplayMetrics);
            int mScreenWidth = mDisplayMetrics.widthPixels;
            // When leaving full screen, FLAG_FULLSCREEN is cleared from the window so the status
            // bar can show again.
            player.activity.getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            lp.width = mScreenWidth;
            // For example, a 1080 px wide screen gives 1080 * 9 / 16 = 607 px, because integer
            // division drops the .5.
            lp.height = mScreenWidth * 9 / 16;
            player.setLayoutParams(lp);
            player.requestLayout();
        } else {
            // 获取LayoutParams属性
            int screenWidth = player.activity.getResources().getDisplayMetrics().heightPixels;
            int screenHeight = player.activity.getResources().getDisplayMetrics().widthPixels;
            lp = player.getLayoutParams();
            lp.height = screenWidth;
            lp.width = screenHeight;
            player.setLayoutParams(lp);
        }
        SuperPlayer.onFullscreenChanged(player);
    }
}
