// Stands in for the BaijiaYun live-class, playback and player SDK (com.baijiayun.videoplayer.ui.playback): PBRoomUI, entering the playback of a class.
package com.baijiayun.videoplayer.ui.playback;

import android.content.Context;
import android.text.TextUtils;

import com.baijiayun.live.ui.LiveRoomActivity;
import com.baijiayun.livecore.context.LPConstants;

/**
 * Enters the playback of a class: a numeric room id above 0 and a token are needed, else the
 * listener hears the error (at once, before any screen opens). A valid entry opens the room
 * screen for the playback (session "-1": the whole class).
 */
public final class PBRoomUI {
    private PBRoomUI() {
    }

    /** Told why a playback could not be entered. */
    public interface OnEnterPBRoomFailedListener {
        void onEnterPBRoomFailed(String message);
    }

    public static void enterPBRoom(Context context, String roomId, String token, String sessionId,
                                   OnEnterPBRoomFailedListener listener) {
        String error = null;
        long id = 0;
        try {
            id = roomId == null ? 0 : Long.parseLong(roomId.trim());
        } catch (NumberFormatException ignored) {
            // reported below
        }
        if (context == null) {
            error = "进入回放失败：没有界面";
        } else if (id <= 0) {
            error = "进入回放失败：房间号无效";
        } else if (TextUtils.isEmpty(token)) {
            error = "进入回放失败：token 为空";
        }
        if (error != null) {
            if (listener != null) {
                listener.onEnterPBRoomFailed(error);
            }
            return;
        }
        String session = TextUtils.isEmpty(sessionId) || "-1".equals(sessionId) ? "" : "（分段 " + sessionId + "）";
        LiveRoomActivity.open(context, LiveRoomActivity.KIND_PLAYBACK, roomId.trim() + session, null, null,
                LPConstants.LPUserType.Student);
    }
}
