// Stands in for the BaijiaYun live-class, playback and player SDK (com.baijiayun.livecore.context): LPConstants, the live core's constants.
package com.baijiayun.livecore.context;

/** Constants of the live core. */
public final class LPConstants {
    private LPConstants() {
    }

    /** The role of a user in a room. */
    public enum LPUserType {
        Student,
        Teacher,
        Assistant,
        Visitor
    }
}
