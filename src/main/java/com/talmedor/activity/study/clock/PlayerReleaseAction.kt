/*
 * Frees a SuperPlayer, video view first; ClockActivity runs this on a worker thread.
 */
package com.talmedor.activity.study.clock

import com.talmedor.view.video.SuperPlayer

internal class PlayerReleaseAction(private val player: SuperPlayer) : Function0<Unit> {
    override fun invoke() {
        player.videoView.release(true)
        player.release()
    }
}
