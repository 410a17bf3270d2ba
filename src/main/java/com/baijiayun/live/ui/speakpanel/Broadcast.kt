/*
 * For students and visitors, watches two broadcast keys from the live room: one that triggers a
 * patrol action and one listing previewed user IDs. Cached values are requested once and live
 * values are observed, and both go through the same callback. That callback rebuilds the shared
 * list and isPatrolling flag, and signals downPatrolling when the current user leaves the list.
 * clear disposes both subscriptions and resets the shared state.
 */
package com.baijiayun.live.ui.speakpanel

import com.baijiayun.live.ui.base.RouterViewModel
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.models.LPKVModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.disposables.Disposable
import androidx.lifecycle.MutableLiveData

class Broadcast(routerViewModel: RouterViewModel) {
    /**
     * Companion state is shared by all instances, so init and clear both reset it.
     */
    companion object {
        var isPatrolling = false
        val downPatrolling = MutableLiveData<Unit>()
        val list = ArrayList<String>()
    }

    val cacheDisposable: Disposable?
    val disposable: Disposable?

    init {
        isPatrolling = false
        list.clear()
        val liveRoom = routerViewModel.liveRoom
        val userType = liveRoom.currentUser.type
        // Other user types subscribe to nothing, and both disposables stay null.
        if (userType == LPConstants.LPUserType.Student || userType == LPConstants.LPUserType.Visitor) {
            val callback: (LPKVModel) -> Unit = {
                when (it.key) {
                    "pxjy_student_open_speak" -> {
                        it.value.let { jsonElement ->
                            if (jsonElement is JsonObject && jsonElement["isOpen"].asBoolean) {
                                routerViewModel.actionPatrol.setValue(Unit)
                            }
                        }
                    }
                    "pxjy_teacher_preview_users" -> {
                        val value = it.value
                        var patrolling = false
                        // The list is emptied on every message for this key, even when the value
                        // turns out not to be an array.
                        list.clear()
                        if (value is JsonArray) {
                            value.forEach { json ->
                                val userID = try {
                                    json.asString
                                } catch (e: Exception) {
                                    null
                                }
                                if (!userID.isNullOrEmpty()) {
                                    list.add(userID)
                                    if (liveRoom.currentUser.userId == userID) {
                                        patrolling = true
                                    }
                                }
                            }
                            // If the previous list held this user and the new one does not,
                            // downPatrolling fires once. A new appearance only sets the flag.
                            if (isPatrolling && !patrolling) {
                                downPatrolling.setValue(Unit)
                            }
                            isPatrolling = patrolling
                        }

                    }
                }
            }
            cacheDisposable = liveRoom.observableOfBroadcastCache
                    .subscribe(CacheKVConsumer(callback))


            liveRoom.requestBroadcastCache("pxjy_student_open_speak")
            liveRoom.requestBroadcastCache("pxjy_teacher_preview_users")

            //实时消息
            disposable = liveRoom.observableOfBroadcast

                    .subscribe(BroadcastKVConsumer(callback))
        } else {
            cacheDisposable = null
            disposable = null
        }
    }

    fun clear() {
        isPatrolling = false
        list.clear()
        cacheDisposable?.dispose()
        disposable?.dispose()
    }
}
