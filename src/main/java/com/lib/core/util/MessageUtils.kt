package com.lib.core.util

import android.util.Log

/**
 * The app's debug log. `enabled` switches it off (the app does so for release).
 */
object MessageUtils {
    private const val TAG = "MessageUtils"

    @JvmField
    var enabled = true

    @JvmStatic
    fun log(message: String?) {
        if (enabled) Log.d(TAG, message ?: "null")
    }
}
