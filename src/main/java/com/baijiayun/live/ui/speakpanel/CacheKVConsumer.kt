package com.baijiayun.live.ui.speakpanel

import android.util.Log
import com.baijiayun.livecore.models.LPKVModel
import com.baijiayun.livecore.utils.LPLogger
import io.reactivex.functions.Consumer

/**
 * Passes each cached key-value reply to the shared callback, first logging its key and value when
 * LPLogger is enabled.
 */
class CacheKVConsumer(private val callback: (LPKVModel) -> Unit) : Consumer<LPKVModel> {
    override fun accept(t: LPKVModel) {
        if (LPLogger.enable) {
            Log.i("fast", "Cache-----" + t.key + t.value)
        }
        callback(t)
    }

}
