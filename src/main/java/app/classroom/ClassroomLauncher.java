package app.classroom;

import app.base.RequestUtils;

import com.selrevan.mylibrary.BaseActivity;

/**
 * Enters the live classroom of a lesson: the live-room entry of the lesson's class and item
 * codes, with the source of its video platform.
 */
public final class ClassroomLauncher {

    private ClassroomLauncher() {
    }

    /**
     * Enters the live room of lesson {@code itemCode} in class {@code classCode}; {@code source}
     * may be null.
     */
    public static void enter(BaseActivity activity, String classCode, String itemCode, Integer source) {
        RequestUtils.enterLiveRoom(activity, classCode, itemCode, source);
    }
}
