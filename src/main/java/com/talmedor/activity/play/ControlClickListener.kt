package com.talmedor.activity.play

import android.view.View

/**
 * The audio player's buttons: [type] 0 plays or pauses, 1 skips forward and 2 back by
 * [STEP_MS], kept within the track.
 */
class ControlClickListener(private val type: Int, val activity: MusicActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val player = activity.player
        when (type) {
            0 -> if (player.isPlaying) activity.pause() else activity.resume()
            1, 2 -> {
                val duration = player.duration
                if (duration > 0) {
                    val step = if (type == 1) STEP_MS else -STEP_MS
                    player.seekTo((player.currentPosition + step).coerceIn(0L, duration))
                    activity.timer.run()
                }
            }
        }
    }

    companion object {
        const val STEP_MS = 15000L
    }
}
