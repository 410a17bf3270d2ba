// Stands in for the BaijiaYun live-class, playback and player SDK (com.baijiayun.live.ui.base): RouterViewModel, what the live room's screens share.
package com.baijiayun.live.ui.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.baijiayun.livecore.context.LiveRoom;

import kotlin.Unit;

/** The room, and the events the room's screens pass each other (actionPatrol: open the speak panel). */
public class RouterViewModel extends ViewModel {
    private final LiveRoom liveRoom;
    public final MutableLiveData<Unit> actionPatrol = new MutableLiveData<>();

    public RouterViewModel(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    public LiveRoom getLiveRoom() {
        return liveRoom;
    }
}
