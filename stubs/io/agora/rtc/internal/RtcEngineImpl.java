// Stands in for Agora's RtcEngineImpl (io.agora.rtc:full-sdk), whose log goes through native libraries
// that can't load here: writes the line to the Android log instead.
package io.agora.rtc.internal;

import android.util.Log;

public class RtcEngineImpl {

    public static int nativeLog(int level, String message) {
        int priority = level >= Log.VERBOSE && level <= Log.ASSERT ? level : Log.INFO;
        return Log.println(priority, "RtcEngine", message);
    }
}
