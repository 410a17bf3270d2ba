// Stands in for the BaijiaYun live-class, playback and player SDK (com.baijiayun.videoplayer.ui.bean): VideoPlayerConfig, the playback screen's options.
package com.baijiayun.videoplayer.ui.bean;

/** Options of the playback screen and the viewer shown in it. */
public class VideoPlayerConfig {
    public final boolean loop;
    public final boolean backgroundAudio;
    public final boolean resumeWhereLeft;
    public String userId;
    public String userName;

    public VideoPlayerConfig(boolean loop, boolean backgroundAudio, boolean resumeWhereLeft) {
        this.loop = loop;
        this.backgroundAudio = backgroundAudio;
        this.resumeWhereLeft = resumeWhereLeft;
    }
}
