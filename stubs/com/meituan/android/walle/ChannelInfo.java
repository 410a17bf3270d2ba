// Stands in for Walle (com.meituan.android.walle): ChannelInfo, the channel and extra values read from the apk's signing block.
package com.meituan.android.walle;

import java.util.Map;

/** The channel name that was written into the installed apk (the app reads no extra values). */
public final class ChannelInfo {
    private final String channel;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
