// Stands in for the BaijiaYun live-class, playback and player SDK (com.baijiayun.livecore): LiveSDK, the live core's settings.
package com.baijiayun.livecore;

/** Settings of the live core. */
public final class LiveSDK {
    /** The customer's private domain prefix; rooms are entered under it. */
    public static String customEnvironmentPrefix;

    private LiveSDK() {
    }
}
