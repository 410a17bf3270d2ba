// Stands in for Walle (com.meituan.android.walle): ChannelInfo, the channel and extra values read from the apk's signing block.
package com.meituan.android.walle;

import java.util.Collections;
import java.util.Map;

/** The channel name and the extra key/value pairs that were written into the installed apk. */
public final class ChannelInfo {
    private final String channel;
    private final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo == null ? Collections.<String, String>emptyMap() : extraInfo;
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }
}
