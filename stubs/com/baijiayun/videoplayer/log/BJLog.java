// Stands in for the BaijiaYun live-class, playback and player SDK (com.baijiayun.videoplayer.log): BJLog, the player's log.
package com.baijiayun.videoplayer.log;

import android.util.Log;

import com.baijiayun.livecore.utils.LPLogger;

/** The player's log lines, written to the system log while LPLogger.enable is set. */
public final class BJLog {
    private static final String TAG = "BJYPlayer";

    private BJLog() {
    }

    public static void d(String msg) {
        if (LPLogger.enable) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (LPLogger.enable) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
