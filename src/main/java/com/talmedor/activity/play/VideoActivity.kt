/*
 * Plays a video URL in a SuperPlayer view sized to the screen width at 16:9, with the title shown
 * on the back control. The title, URL and an optional serializable PlayListener come from saved
 * state or intent extras, and a missing or empty URL finishes the activity at once. Lifecycle
 * events go to the player: onStart resumes it, onPause pauses it, back presses and configuration
 * changes reach it first, and onDestroy reports the closing position before release.
 */
package com.talmedor.activity.play

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.player.listener.VideoCompleteListener
import app.player.listener.VideoErrorListener
import app.player.listener.VideoPreparedListener
import app.player.listener.VideoProgressListener
import com.talmedor.app.student.R
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.view.video.SuperPlayer
import com.selrevan.mylibrary.ToastUtils
import java.io.Serializable
import kotlin.concurrent.thread

class VideoActivity : BaseActivity() {
    var url: String? = null
    var title: String? = null
    var listener: PlayListener? = null

    fun playUrl(playUrl: String) {
        // Any URL that starts with http, https included, shows the loading indicator; local paths
        // start without it.
        if (playUrl.startsWith("http")) {
            showLoading("")
        }
        findViewById<SuperPlayer>(R.id.superView).url = playUrl
        // Playback always starts from position 0, so a replay begins at the start.
        findViewById<SuperPlayer>(R.id.superView).play(playUrl, 0)
        findViewById<SuperPlayer>(R.id.superView).setScaleType("fitParent")
        findViewById<SuperPlayer>(R.id.superView).isLive = false
    }

    override fun onBackPressed() {
        // The player gets the first claim on back; the default back handling runs only when
        // handleBack returns false.
        if (!findViewById<SuperPlayer>(R.id.superView).handleBack()) {
            super.onBackPressed()
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        findViewById<SuperPlayer>(R.id.superView).onConfigurationChanged(newConfig) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state wins over intent extras; all three keys match those that launch and
        // onSaveInstanceState write.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(KEY_TITLE)
            url = savedInstanceState.getString(KEY_URL)
            listener = savedInstanceState.getSerializable(KEY_LISTENER) as PlayListener?
        } else {
            val extra = intent.extras
            if (extra != null) {
                title = extra.getString(KEY_TITLE)
                url = extra.getString(KEY_URL)
                listener = extra.getSerializable(KEY_LISTENER) as PlayListener?
            }
        }
        super.onCreate(savedInstanceState)
        // An empty URL is treated like a missing one, as in the replay click handler.
        if (url == null || url!!.isEmpty()) {
            finish()
            return
        }
        setContentView(R.layout.activity_video_play)
        (findViewById<View>(R.id.tvBack) as TextView).text = title ?: ""
        (findViewById<View>(R.id.tvBack) as TextView).setOnClickListener(ClickListener(0, this))
        (findViewById<View>(R.id.llReplay) as LinearLayout).setOnClickListener(ClickListener(1, this))
        //设置播放器view为16:9的比例显示
        val mScreenWidth = ToastUtils.getScreenWidth()
        val layoutParams = (findViewById<View>(R.id.superView) as SuperPlayer).layoutParams
        // Integer math: a 1080 px screen gives a 1080 x 607 player, since 1080 * 9 / 16 = 607.5 is
        // truncated.
        layoutParams.height = mScreenWidth * 9 / 16
        layoutParams.width = mScreenWidth
        (findViewById<View>(R.id.superView) as SuperPlayer).layoutParams = layoutParams
        (findViewById<View>(R.id.superView) as SuperPlayer).isLive = false
        (findViewById<View>(R.id.superView) as SuperPlayer).isFullScreenOnly = false
        (findViewById<View>(R.id.superView) as SuperPlayer).isGestureEnabled = true
        (findViewById<View>(R.id.superView) as SuperPlayer).preparedListener = VideoPreparedListener(this)
        (findViewById<View>(R.id.superView) as SuperPlayer).completeListener = VideoCompleteListener(this)
        (findViewById<View>(R.id.superView) as SuperPlayer).errorListener = VideoErrorListener(this)
        (findViewById<View>(R.id.superView) as SuperPlayer).onProgressListener = VideoProgressListener(this)
        playUrl(url!!)
    }

    /**
     * 当前播放情况回调
     */
    interface PlayListener : Serializable {
        fun onProgress(current: Int, total: Int)
        /**
         * Called from onDestroy with tieUitlsTotalPosition as current.
         */
        fun onPlayerClosed(current: Int)
    }

    override fun onDestroy() {
        // Finished in onCreate before the layout was set: there is no player to close.
        if (findViewById<View?>(R.id.superView) == null) {
            super.onDestroy()
            return
        }
        // The listener gets the position before the player is released.
        listener?.onPlayerClosed(findViewById<SuperPlayer>(R.id.superView).tieUitlsTotalPosition)
        // Looked up here so that the background thread never calls findViewById.
        val player = findViewById<SuperPlayer>(R.id.superView)
        // release the player off the main thread
        thread {
            player.videoView.release(true)
            player.release()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // A null videoView counts as not playing, so pause is skipped.
        if (findViewById<SuperPlayer>(R.id.superView).videoView?.isPlaying?:false) {
            findViewById<SuperPlayer>(R.id.superView).pause()
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_TITLE,title )
        outState.putString(KEY_URL, url)
        outState.putSerializable(KEY_LISTENER, listener)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Resumes whenever the video is not playing, including when videoView is null.
        if (!(findViewById<SuperPlayer>(R.id.superView).videoView?.isPlaying?:false)) {
            findViewById<SuperPlayer>(R.id.superView).resume()
        }
    }

    /**
     * Index 0 routes the back control through onBackPressed so that the player can consume it;
     * index 1 hides the replay panel and replays url, or finishes if url is null or empty.
     */
    internal class ClickListener(var index: Int, val activity: VideoActivity) : View.OnClickListener {

        override fun onClick(v: View) {
            when (index) {
                0 -> activity.onBackPressed()
                1 -> {
                    val viewById: View = activity.findViewById<View>(R.id.llReplay)
                    viewById.visibility = View.GONE
                    val playUrl = activity.url
                    if (playUrl == null || playUrl.isEmpty()) {
                        activity.finish()
                    } else {
                        activity.playUrl(playUrl)
                    }
                }
            }
        }
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"
        private const val KEY_LISTENER = "listener"
        /**
         * name may be null, which leaves the back control with empty text; an empty url is
         * accepted here but makes onCreate finish.
         */
        fun launch(activity: BaseActivity, name: String?, url: String, listener: PlayListener?) {

            val intent = Intent(activity, VideoActivity::class.java)
            intent.putExtra(KEY_TITLE, name)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(KEY_LISTENER, listener)
            activity.startActivity(intent)
        }
    }

}
