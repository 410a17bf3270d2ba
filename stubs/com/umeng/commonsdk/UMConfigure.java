// Stands in for Umeng's UMConfigure (com.umeng.umsdk:common), whose served classes fail the JVM's
// bytecode verifier and report to a server that can't be reached here: keeps the app key and channel.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    static volatile String appKey;
    static volatile String channel;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        Log.i("UMConfigure", "statistics set up for channel " + channel);
    }
}
