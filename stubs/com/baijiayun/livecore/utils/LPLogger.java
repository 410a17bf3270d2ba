// Stands in for the BaijiaYun live-class, playback and player SDK (com.baijiayun.livecore.utils): LPLogger, the live core's log switch.
package com.baijiayun.livecore.utils;

/** Whether the live core (and the room's helpers) write their debug logs. */
public final class LPLogger {
    public static boolean enable = true;

    private LPLogger() {
    }
}
