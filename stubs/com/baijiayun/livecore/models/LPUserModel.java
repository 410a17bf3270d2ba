// Stands in for the BaijiaYun live-class, playback and player SDK (com.baijiayun.livecore.models): LPUserModel, a user in a room.
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.context.LPConstants;

/** A user in a room: id (the app's user number) and role. */
public class LPUserModel {
    private final String userId;
    private final LPConstants.LPUserType type;

    public LPUserModel(String userId, LPConstants.LPUserType type) {
        this.userId = userId;
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public LPConstants.LPUserType getType() {
        return type;
    }
}
