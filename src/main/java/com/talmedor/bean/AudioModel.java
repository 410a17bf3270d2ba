package com.talmedor.bean;

import java.io.Serializable;

/**
 * One voice recording of a clock-in: where it lies, how long it is, and its play state in the list
 * (playTag 0 idle, 1 playing, 2 stopped, 3 paused).
 */
public class AudioModel implements Serializable {
    private String audioUrl;
    private String audioDuration;
    private int playTag;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public int getPlayTag() {
        return playTag;
    }

    public void setPlayTag(int playTag) {
        this.playTag = playTag;
    }
}
