// Stands in for the BaijiaYun live-class, playback and player SDK (com.baijiayun.groupclassui): InteractiveClassUI, entering an interactive (small-group) class.
package com.baijiayun.groupclassui;

import android.content.Context;
import android.text.TextUtils;

import com.baijiayun.live.ui.LiveRoomActivity;
import com.baijiayun.livecore.context.LPConstants;

/**
 * Enters an interactive class: a room id above 0, a sign and a user are needed, else the listener
 * hears the error (at once, before any screen opens). A valid entry opens the room screen.
 */
public final class InteractiveClassUI {
    private InteractiveClassUI() {
    }

    /** Told why a room could not be entered. */
    public interface InteractiveClassEnterRoomListener {
        void onError(String message);
    }

    /** The user entering: name, avatar URL, number (the user's id in the room) and role. */
    public static class LiveRoomUserModel {
        private final String name;
        private final String avatar;
        private final String number;
        private final LPConstants.LPUserType type;

        public LiveRoomUserModel(String name, String avatar, String number, LPConstants.LPUserType type) {
            this.name = name;
            this.avatar = avatar;
            this.number = number;
            this.type = type;
        }
    }

    public static void enterRoom(Context context, long roomId, String sign, LiveRoomUserModel user,
                                 InteractiveClassEnterRoomListener listener) {
        String error = null;
        if (context == null) {
            error = "进入互动课堂失败：没有界面";
        } else if (roomId <= 0) {
            error = "进入互动课堂失败：房间号无效";
        } else if (TextUtils.isEmpty(sign)) {
            error = "进入互动课堂失败：签名为空";
        } else if (user == null || TextUtils.isEmpty(user.number)) {
            error = "进入互动课堂失败：用户信息为空";
        }
        if (error != null) {
            if (listener != null) {
                listener.onError(error);
            }
            return;
        }
        LiveRoomActivity.open(context, LiveRoomActivity.KIND_INTERACTIVE, String.valueOf(roomId), user.name,
                user.number, user.type);
    }
}
