// Stands in for the BaijiaYun live-class, playback and player SDK (com.baijiayun.livecore.models): LPKVModel, one broadcast message of a room.
package com.baijiayun.livecore.models;

import com.google.gson.JsonElement;

/** A room broadcast: its key and its JSON value. */
public class LPKVModel {
    public String key;
    public JsonElement value;

    public LPKVModel(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }
}
