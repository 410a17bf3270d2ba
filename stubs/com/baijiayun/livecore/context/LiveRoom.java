// Stands in for the BaijiaYun live-class, playback and player SDK (com.baijiayun.livecore.context): LiveRoom, a live room's user and broadcast channel.
package com.baijiayun.livecore.context;

import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.LPUserModel;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * A live room as its user sees it: the user, and the broadcast channel. Broadcasts to the room
 * reach observableOfBroadcast; requestBroadcastCache(key) answers on observableOfBroadcastCache
 * with the room's kept value of that key, if it has one.
 */
public class LiveRoom {
    private final LPUserModel currentUser;
    private final PublishSubject<LPKVModel> broadcasts = PublishSubject.create();
    private final PublishSubject<LPKVModel> cachedBroadcasts = PublishSubject.create();
    private final Map<String, JsonElement> cache = new HashMap<>();

    public LiveRoom(LPUserModel currentUser) {
        this.currentUser = currentUser;
    }

    public LPUserModel getCurrentUser() {
        return currentUser;
    }

    public Observable<LPKVModel> getObservableOfBroadcast() {
        return broadcasts;
    }

    public Observable<LPKVModel> getObservableOfBroadcastCache() {
        return cachedBroadcasts;
    }

    /** Asks for the kept value of a key; it arrives on observableOfBroadcastCache if there is one. */
    public void requestBroadcastCache(String key) {
        JsonElement value;
        synchronized (cache) {
            value = cache.get(key);
        }
        if (value != null) {
            cachedBroadcasts.onNext(new LPKVModel(key, value));
        }
    }
}
