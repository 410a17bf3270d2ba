/*
 * Plays one audio item, passed as a serializable Music record, through an IjkMediaPlayer while a
 * cover image spins and a ticker updates the elapsed time and the seek bar. onCreate reads the
 * Music, wires the player callbacks and the click and seek listeners (each is handed this
 * activity), and then prepares the player asynchronously. The lifecycle drives pause() and
 * resume(), which stop or restart playback, the timer Runnable and the rotation together.
 */
package com.talmedor.activity.play

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.player.listener.BackClickListener
import app.player.listener.MusicCompletionListener
import app.player.listener.MusicErrorListener
import app.player.listener.MusicPreparedListener
import app.player.listener.PlayClickListener
import app.player.listener.SeekBarListener
import com.talmedor.app.student.R
import com.selrevan.mylibrary.BaseActivity
import com.selrevan.mylibrary.ToastUtils
import okhttp3.Call
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import java.io.Serializable

class MusicActivity : BaseActivity() {
    lateinit var player: IjkMediaPlayer
    var music: MusicActivity.Music? = null
    /**
     * Cancelled in onDestroy if it is set; nothing here assigns it.
     */
    internal var call: Call? = null
    /**
     * Pauses only if the player is playing, but it always removes the pending timer, swaps the
     * icon to the play image and freezes the spin at its current angle.
     */
    fun pause() {
        if (player.isPlaying) {
            player.pause()
        }
        ToastUtils.removeCallbacks(timer)
        (findViewById<View>(R.id.iv_play) as ImageView).setImageResource(R.drawable.video_play)
        animator.pause()
    }

    fun resume() {
        // Starts playback only once the player reports a duration above 1 ms; otherwise only the
        // ticker, icon and spin restart.
        if (player.duration > 1) {
            player.start()
        }
        ToastUtils.post(timer)
        (findViewById<View>(R.id.iv_play) as ImageView).setImageResource(R.drawable.video_pause)
        // The first call starts the spin from 0 degrees; later calls continue from the angle where
        // pause() left it.
        if (animator.isPaused) {
            animator.resume()
        } else {
            animator.start()
        }
    }

    /**
     * Built on first access, so the view lookup happens after setContentView; it makes one turn
     * every 4000 ms at constant speed and repeats without end.
     */
    internal val animator: ObjectAnimator by lazy {
        val background = findViewById<View>(R.id.iv_play_background) as ImageView
        val oa = ObjectAnimator.ofFloat(background, "rotation", 0f, 360f)
        oa.duration = 4000
        oa.interpolator = LinearInterpolator()
        oa.repeatCount = ObjectAnimator.INFINITE// 设置动画重复次数，这里-1代表无限
        oa.repeatMode = ObjectAnimator.RESTART// 动画重复模式
        oa
    }
    /**
     * Each run first drops any queued copy of itself, so only one copy stays queued even if
     * resume() posted it several times.
     */
    internal val timer: Runnable = object : Runnable {
        override fun run() {
            ToastUtils.removeCallbacks(this)
            val currentPosition = player.currentPosition
            ToastUtils.postDelayed(currentPosition % 1000, this)
            // Whole seconds: for example, 125400 ms gives 125, which is shown as 2:05 and set as
            // the seek bar progress, so the bar counts seconds.
            val progress = currentPosition / 1000
            (findViewById<View>(R.id.tv_time) as TextView).text = String.format("%d:%02d", progress / 60, progress % 60)
            (findViewById<View>(R.id.sb_progres) as SeekBar).progress = progress.toInt()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state wins over intent extras, so a recreated activity keeps the item it was
        // showing.
        if (savedInstanceState != null) {
            music = savedInstanceState.getSerializable(KEY_MUSIC) as Music?
        } else {
            val intent1 = intent
            val bundle = intent1.extras
            if (bundle != null) {
                music = bundle.getSerializable(KEY_MUSIC) as Music?
            }
        }
        super.onCreate(savedInstanceState)
        initWindow(false)
        // With no Music the activity finishes and player stays uninitialized, which onDestroy
        // checks.
        if (music == null) {
            finish()
            return
        }
        setContentView(R.layout.activity_music)
        try {
            player = IjkMediaPlayer()
        } catch (e: Exception) {
            ToastUtils.showToast("")
            finish()
            return
        }

        player.setOnErrorListener(MusicErrorListener(this))
        player.setOnCompletionListener(MusicCompletionListener(this))
        player.setOnPreparedListener(MusicPreparedListener(this))
        // The data source has to be set before prepareAsync, which returns at once and reports
        // readiness to MusicPreparedListener.
        player.setDataSource(music!!.filePath)
        player.prepareAsync()
        (findViewById<View>(R.id.tvBack) as TextView).setOnClickListener(BackClickListener(this))
        val tv_name = findViewById<View>(R.id.tv_name) as TextView
        tv_name.text = music!!.fileName
        val share = music!!.shareURL
        // Only a null URL hides the share control; INVISIBLE keeps its space in the layout.
        if (share == null) {
            (findViewById<View>(R.id.ivShare) as TextView).visibility = View.INVISIBLE
        } else {
            (findViewById<View>(R.id.ivShare) as TextView).visibility = View.VISIBLE
            (findViewById<View>(R.id.ivShare) as TextView).setOnClickListener(PlayClickListener(this, share))
        }
        (findViewById<View>(R.id.iv_play) as ImageView).setOnClickListener(ControlClickListener(0, this))
        (findViewById<View>(R.id.iv_qianjin) as ImageView).setOnClickListener(ControlClickListener(1, this))
        (findViewById<View>(R.id.iv_houtui) as ImageView).setOnClickListener(ControlClickListener(2, this))
        (findViewById<View>(R.id.sb_progres) as SeekBar).setOnSeekBarChangeListener(SeekBarListener(this))
    }

    override fun onDestroy() {
        if (this::player.isInitialized) {
            player.stop()
            player.release()
        }
        if (call != null) {
            call!!.cancel()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        pause()
    }

    override fun onResume() {
        super.onResume()
        resume()
    }


    /**
     * Serializable so that it can travel in Intent extras and in the saved-state Bundle under
     * KEY_MUSIC.
     */
    data class Music(val fileName: String, val filePath: String, val shareURL: String?): Serializable

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(KEY_MUSIC, music)
        super.onSaveInstanceState(outState)
    }

    companion object {
        fun launch(activity: BaseActivity, music: Music) {
            val intent = Intent(activity, MusicActivity::class.java)
            intent.putExtra(KEY_MUSIC, music)
            activity.startActivity(intent)
        }

        private const val KEY_MUSIC = "music"
    }
}
