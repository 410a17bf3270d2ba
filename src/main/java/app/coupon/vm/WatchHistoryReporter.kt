/*
 * Listens to video playback and reports watch progress to two endpoints through HttpCacheRequest.
 * Progress past the threshold sends a one-time played record and saves the history, then drops the
 * history so later progress and close events send nothing; closing earlier saves the last position
 * instead. saveWatchRecord turns the history object's own fields into request parameters by
 * reflection.
 */
package app.coupon.vm

import app.comment.net.HttpCacheRequest
import app.flow.NonNullStringCheck
import app.flow.NonNullStringNoop
import app.flow.ReturnTruePairCallback
import app.flow.TruePairCallback
import app.session.UserSession
import com.talmedor.activity.play.VideoActivity
import com.talmedor.bean.UkWatchHistory

class WatchHistoryReporter(
    var watchHistory: UkWatchHistory?,
    val videoId: String
) : VideoActivity.PlayListener {
    override fun onProgress(position: Int, duration: Int) {
        // Past 80% of the duration the item counts as played: report it, save progress, then stop tracking
        if (position > duration * 8 / 10) {
            watchHistory?.let {
                // Throws if the history has no classItemId, before any request is sent.
                val classItemId = it.classItemId!!
                val videoId = this.videoId
                val params: MutableMap<String, Any?> = hashMapOf(
                    "videoId" to videoId,
                    "itemCode" to classItemId,
                    "playedType" to "app"
                )
                UserSession.instance.user?.let { user ->
                    params["studentCode"] = user.studentCode
                }
                val request = HttpCacheRequest("/studentApp/openapi/client/studentclass/studentClassCtrl/itemVideoPlayedRecord.do")
                request.body = null
                request.setParams(params)
                request.interceptor = ReturnTruePairCallback
                request.execute(NonNullStringNoop)
            }
            // Must run before the history is cleared, since saveWatchRecord does nothing once
            // watchHistory is null.
            saveWatchRecord("" + position.toString())
            watchHistory = null
        }
    }

    override fun onPlayerClosed(position: Int) {
        // A close at position 0 saves nothing.
        if (position > 0) {
            saveWatchRecord(position.toString())
        }
    }

    fun saveWatchRecord(s: String) {
        watchHistory?.let { history ->
            history.duration = s
            val params: MutableMap<String, Any?> = HashMap()
            val map1: MutableMap<String, String> = HashMap()
            // Every non-null field of the history becomes a parameter; arrays and collections are joined with commas
            var fieldList = UkWatchHistory::class.java.declaredFields
            // declaredFields covers only fields declared on UkWatchHistory itself; a field that
            // cannot be read is skipped silently and null fields are left out.
            for (field in fieldList) {
                try {
                    field.isAccessible = true
                    val value = field[history]
                    if (value != null) {
                        if (value is Array<*>) {
                            map1[field.name] = value.joinToString(",") { item -> item.toString() }
                        } else if (value is Iterable<*>) {
                            map1[field.name] = value.joinToString(",") { item -> item.toString() }
                        } else {
                            map1[field.name] = value.toString()
                        }
                    }
                } catch (e: Exception) {
                }
            }
            params.putAll(map1)
            // Added after the history fields, so the session's studentCode replaces any same-named
            // history field.
            UserSession.instance.user?.let {
                params["studentCode"] = it.studentCode
            }
            val request = HttpCacheRequest("/uki/api/ukWatchHistory/save")
            request.body = null
            request.setParams(params)
            request.interceptor = TruePairCallback
            request.execute(NonNullStringCheck)
        }
    }

}
