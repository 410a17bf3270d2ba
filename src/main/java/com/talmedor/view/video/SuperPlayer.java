/*
 * Plays a video from a URL inside a frame that stacks the picture, a centred gesture readout and a
 * bottom control bar. play stores the URL and a pending start position, then VideoView.open
 * creates a new IjkMediaPlayer whose callbacks come from attachListeners. When the video is
 * prepared, the pending seek is applied, the app's prepared listener runs, and resume starts
 * playback if playWhenReady is set. The flags prepared, playWhenReady, paused and playState are
 * shared by the playback methods, the gestures and the control bar, and setPlayState keeps the
 * play button and the keep-screen-on flag in step. A main-looper handler drives the one-second
 * progress ticks and the delayed hiding of the controls, and full-screen switches are posted as
 * FullscreenToggleRunnable tasks.
 */
package com.talmedor.view.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import app.video.player.FullscreenToggleRunnable;
import app.video.player.PlayerCompletionListener;
import app.video.player.PlayerControls;
import app.video.player.PlayerErrorListener;
import app.video.player.PlayerInfoListener;
import app.video.player.PlayerPreparedListener;
import app.video.player.PlayerSecondTouchListener;
import app.video.player.PlayerTouchListener;
import app.video.player.VideoMeasurer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 视频播放器：视频画面加一条控制栏（播放/暂停、进度、时间、全屏），可手势调节进度、音量与亮度，
 * 可在全屏与 16:9 小窗之间切换。位置与时长的单位都是毫秒.
 */
public class SuperPlayer extends FrameLayout {

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnProgressChangeListener {
        /**
         * Called about once a second while a video is prepared, with the position in ms.
         */
        void onProgressChange(int progress);
    }

    /**
     * These values are compared with playState; only statePlaying counts as playing for the
     * button, and statePlaying and statePreparing keep the screen on.
     */
    public final int stateError = -1;
    public final int stateIdle = 0;
    public final int statePreparing = 1;
    public final int statePlaying = 2;
    public final int statePaused = 3;
    public final int stateCompleted = 4;

    /** Message of the handler: update the progress, every second while a video is prepared. */
    private static final int MSG_PROGRESS = 1;
    /** Message of the handler: hide the controls. */
    private static final int MSG_HIDE_CONTROLS = 2;

    public Activity activity;
    public VideoView videoView;
    public ControlBar controller;
    /**
     * Bound to the main looper, so progress ticks and control hiding run on the UI thread,
     * whichever thread posts them.
     */
    public final Handler handler;

    public OnPreparedListener preparedListener;
    public OnCompleteListener completeListener;
    public OnErrorListener errorListener;
    public OnInfoListener infoListener;
    public OnProgressChangeListener onProgressListener;

    public String url;
    public int playState;
    /**
     * While false, positions and lengths read as 0, seeking only stores a start position, and
     * resume only sets playWhenReady; play and release clear it.
     */
    public boolean prepared;
    /** Playback starts as soon as the video is prepared. */
    public boolean playWhenReady;
    /** Each play starts at once when prepared. */
    public boolean autoPlay;
    /** A finished video starts again. */
    public boolean loop;
    /** The back arrow shows in full screen. */
    public boolean showNavIcon = true;
    /** Paused by the user (pause), until resume. */
    public boolean paused;
    /** The last position reached, in ms. */
    public int tieUitlsTotalPosition;

    public boolean fullScreen;
    private boolean live;
    private boolean fullScreenOnly;
    private boolean fullScreenEnabled = true;
    private boolean gestureEnabled = true;
    /**
     * A pending start position in ms, applied once in the prepared callback and then reset to 0.
     */
    private int startPosition;

    /** The gesture under way: 0 none, 1 seek, 2 volume, 3 brightness. */
    private int gesture;
    /**
     * The target of a seek swipe in ms, or -1 while no seek swipe has produced one.
     */
    private int gestureSeekTarget = -1;
    /** The part of a volume step gathered by the volume gesture so far. */
    private float volumeSteps;
    private final TextView gestureText;
    private final AudioManager audioManager;

    public SuperPlayer(Context context) {
        this(context, null);
    }

    public SuperPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Null when the context does not wrap an Activity; full screen, brightness and the back
        // fallback then do nothing.
        activity = findActivity(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        setBackgroundColor(Color.BLACK);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_PROGRESS) {
                    onProgressTick();
                } else if (msg.what == MSG_HIDE_CONTROLS) {
                    showControls(false);
                }
            }
        };

        videoView = new VideoView(context);
        // Added first, so the gesture text and the control bar draw above the picture.
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        gestureText = new TextView(context);
        gestureText.setTextColor(Color.WHITE);
        gestureText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        gestureText.setBackgroundColor(0x99000000);
        gestureText.setPadding(dp(12), dp(6), dp(12), dp(6));
        gestureText.setVisibility(GONE);
        addView(gestureText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        // The control bar must exist before setPlayState, setLive or the full-screen setters run,
        // since each of them calls into it; that is why setPlayState(stateIdle) comes last.
        controller = new ControlBar(context, this);
        addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        controller.setAnchorView(this);
        controller.setMediaPlayer(videoView);
        controller.hide();

        GestureDetector detector = new GestureDetector(context, new Gestures());
        // The picture and the frame feed the same detector, so a gesture works whether the touch
        // lands on the video or on the black margin around it.
        videoView.setOnTouchListener(new PlayerTouchListener(this, detector));
        setOnTouchListener(new PlayerSecondTouchListener(this, detector));
        setPlayState(stateIdle);
    }

    // ---- playback ----

    public void play(String url) {
        play(url, 0);
    }

    /**
     * Opens the video at url and prepares it; it starts at startPosition (ms) once prepared when
     * autoPlay is set or resume/seekTo(.., true) asked for it.
     */
    public void play(String url, int startPosition) {
        this.url = url;
        // Negative start positions become 0. autoPlay is copied into playWhenReady so each play
        // decides afresh, and progress ticks left from an earlier video are dropped before the new
        // one opens.
        this.startPosition = Math.max(0, startPosition);
        prepared = false;
        playWhenReady = autoPlay;
        handler.removeMessages(MSG_PROGRESS);
        if (url == null || url.isEmpty()) {
            // A null or empty URL fails at once, without opening a media player.
            setPlayState(stateError);
            return;
        }
        setPlayState(statePreparing);
        videoView.open(url, this);
    }

    /** Goes to msec; with start the video plays from there (at once, or once prepared). */
    public void seekTo(int msec, boolean start) {
        if (prepared) {
            seekVideo(msec);
            if (start) {
                resume();
            }
        } else {
            // Before preparation the position is only remembered; the prepared callback seeks to
            // it.
            startPosition = Math.max(0, msec);
            if (start) {
                playWhenReady = true;
            }
        }
    }

    /** Seeks the prepared video; a finished one is paused there, so that playing on starts from msec. */
    void seekVideo(int msec) {
        videoView.seekTo(msec);
        // Without this, a finished video would keep stateCompleted, and resume would rewind it to
        // 0 and discard the seek.
        if (playState == stateCompleted) {
            setPlayState(statePaused);
        }
    }

    /** Plays on (or starts once prepared); a finished video starts again. */
    public void resume() {
        paused = false;
        if (!prepared) {
            playWhenReady = true;
            return;
        }
        if (playState == stateCompleted) {
            // Replaying a finished video starts from the beginning.
            videoView.seekTo(0);
        }
        videoView.start();
        setPlayState(statePlaying);
        // Removing pending ticks before sending one keeps a single one-second chain, even when
        // resume is called repeatedly.
        handler.removeMessages(MSG_PROGRESS);
        handler.sendEmptyMessage(MSG_PROGRESS);
    }

    public void pause() {
        paused = true;
        playWhenReady = false;
        // When the video is not prepared or not playing, the media player is left alone. The flags
        // still record the pause, so a later preparation leaves the video paused.
        if (prepared && videoView.isPlaying()) {
            videoView.pause();
            setPlayState(statePaused);
        }
    }

    /** Position and length in ms (0 until prepared). */
    public int getCurrentPosition() {
        return prepared ? videoView.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? videoView.getDuration() : 0;
    }

    /** Stops playback and frees the decoder; safe off the main thread. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        videoView.release(true);
    }

    public void setPlayState(int state) {
        playState = state;
        controller.onStateChanged(state == statePlaying);
        setKeepScreenOn(state == statePlaying || state == statePreparing);
    }

    /** Shows the controls (hiding them again after 3 s while playing), or hides them. */
    public void showControls(boolean show) {
        // Any pending hide is cancelled first, so each call restarts the 3 s timer; while not
        // playing, the controls stay up.
        handler.removeMessages(MSG_HIDE_CONTROLS);
        if (show) {
            controller.show();
            if (playState == statePlaying) {
                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
            }
        } else {
            controller.hide();
        }
    }

    /** fitParent, fillParent, wrapContent, matchParent, 16:9 or 4:3 (unknown names: fitParent). */
    public void setScaleType(String scaleType) {
        // The numbers 0 to 5 become the measurer's aspectMode, and the view is laid out again to
        // apply them.
        int mode;
        if ("fillParent".equals(scaleType)) {
            mode = 1;
        } else if ("wrapContent".equals(scaleType)) {
            mode = 2;
        } else if ("matchParent".equals(scaleType)) {
            mode = 3;
        } else if ("16:9".equals(scaleType)) {
            mode = 4;
        } else if ("4:3".equals(scaleType)) {
            mode = 5;
        } else {
            mode = 0;
        }
        videoView.measurer.aspectMode = mode;
        videoView.requestLayout();
    }

    // ---- settings ----

    /** A live stream has no length: no seeking. */
    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
        // A live stream has no known length, so the seek bar is disabled; onStateChanged keeps it
        // disabled when playback starts.
        controller.seekBar.setEnabled(!live);
    }

    /** Always full screen: the player goes full screen now and back leaves the screen. */
    public boolean isFullScreenOnly() {
        return fullScreenOnly;
    }

    public void setFullScreenOnly(boolean fullScreenOnly) {
        this.fullScreenOnly = fullScreenOnly;
        if (fullScreenOnly && !fullScreen) {
            // Posted rather than run at once, and given the current flag (false) as the other
            // toggles are, so the switch happens after this call returns.
            post(new FullscreenToggleRunnable(this, false));
        }
        controller.refreshButtons();
    }

    /** The full-screen button shows, and turning the device switches to full screen. */
    public boolean isFullScreenEnabled() {
        return fullScreenEnabled;
    }

    public void setFullScreenEnabled(boolean fullScreenEnabled) {
        this.fullScreenEnabled = fullScreenEnabled;
        controller.refreshButtons();
    }

    /** Swipes seek (sideways), set the volume (right half) and the brightness (left half). */
    public boolean isGestureEnabled() {
        return gestureEnabled;
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        this.gestureEnabled = gestureEnabled;
    }

    // ---- full screen ----

    /** Leaves full screen if it can; true when back was used up that way. */
    public boolean handleBack() {
        // A full-screen-only player never leaves full screen here, so back falls through to the
        // caller.
        if (fullScreen && !fullScreenOnly) {
            post(new FullscreenToggleRunnable(this, true));
            return true;
        }
        return false;
    }

    public void toggleFullScreen() {
        if (fullScreen && fullScreenOnly) {
            return;
        }
        // The toggle is given the current flag; a full-screen-only player that is already in full
        // screen ignores the request.
        post(new FullscreenToggleRunnable(this, fullScreen));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!fullScreenEnabled) {
            return;
        }
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Turning to landscape while inline, or to portrait while in full screen, posts a toggle;
        // a full-screen-only player stays in full screen.
        if (landscape != fullScreen && !(fullScreen && fullScreenOnly)) {
            post(new FullscreenToggleRunnable(this, fullScreen));
        }
    }

    /** Enters or leaves full screen: the status bar and the orientation follow. */
    public static void applyFullscreen(SuperPlayer player, boolean fullscreen) {
        // The flag changes even without an activity, so the controls still follow it.
        player.fullScreen = fullscreen;
        if (player.activity == null) {
            return;
        }
        if (fullscreen) {
            player.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Sensor landscape allows either landscape direction; leaving full screen locks
            // portrait.
            player.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            player.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** After the size changed with full screen: the controls follow. */
    public static void onFullscreenChanged(SuperPlayer player) {
        // Mode 1 shows the back arrow when showNavIcon allows it; showing the controls also starts
        // the auto-hide timer while playing.
        player.controller.setDisplayMode(player.fullScreen ? 1 : 0);
        player.showControls(true);
    }

    // ---- gestures ----

    /** The end of a touch: a seek swipe goes to its target; the gesture display goes. */
    public static void onTouchUp(SuperPlayer player) {
        // A seek swipe changes the position only when the finger lifts; during the swipe only the
        // target is shown.
        if (player.gesture == 1 && player.gestureSeekTarget >= 0 && player.prepared) {
            player.seekVideo(player.gestureSeekTarget);
        }
        player.gesture = 0;
        player.gestureSeekTarget = -1;
        player.gestureText.setVisibility(GONE);
    }

    private final class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true lets the detector report the scrolls and taps that follow; the
            // gesture kind and the leftover volume fraction start over for each touch.
            gesture = 0;
            volumeSteps = 0;
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A single tap toggles the controls; a double tap toggles between play and pause.
            showControls(!controller.isShowing());
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (videoView.isPlaying()) {
                pause();
            } else {
                resume();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!gestureEnabled || e1 == null) {
                return false;
            }
            float dx = e2.getX() - e1.getX();
            float dy = e1.getY() - e2.getY();
            // The first scroll of a touch fixes the gesture kind. A mostly sideways swipe seeks,
            // or becomes -1 for a live or unprepared video, so the rest of that swipe is ignored.
            // Otherwise the right half sets the volume and the left half the brightness.
            if (gesture == 0) {
                if (Math.abs(dx) > Math.abs(dy)) {
                    gesture = live || !prepared ? -1 : 1;
                } else {
                    gesture = e1.getX() > getWidth() / 2f ? 2 : 3;
                }
            }
            // share is the total sideways travel since the touch began, as a fraction of the
            // width. rise is the upward movement since the previous scroll event, as a fraction of
            // the height; it is positive for a swipe up.
            float share = getWidth() > 0 ? dx / getWidth() : 0;
            float rise = getHeight() > 0 ? distanceY / getHeight() : 0;
            switch (gesture) {
                case 1: {
                    // a swipe across the whole width moves by up to 2 minutes (at most the length)
                    int duration = getDuration();
                    int span = Math.min(duration, 120000);
                    // Example: width 1000, dx 250, a 10-minute video: span is 120000, so the
                    // target is 30000 ms past the current position, clamped to 0..duration.
                    int target = Math.max(0, Math.min(duration, getCurrentPosition() + (int) (share * span)));
                    gestureSeekTarget = target;
                    showGesture(formatTime(target) + " / " + formatTime(duration));
                    return true;
                }
                case 2: {
                    if (audioManager == null) {
                        return false;
                    }
                    int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // A swipe over the full height changes the volume by twice the maximum, and
                    // fractions carry over between events. Example: max 15 and rise 0.02 add 0.6;
                    // the next 0.6 makes 1.2, so one step is applied and 0.2 is kept.
                    volumeSteps += rise * max * 2;
                    int steps = (int) volumeSteps;
                    volumeSteps -= steps;
                    int next = Math.max(0, Math.min(max, volume + steps));
                    if (next != volume) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, next, 0);
                    }
                    showGesture("音量 " + (max > 0 ? next * 100 / max : 0) + "%");
                    return true;
                }
                case 3: {
                    if (activity == null) {
                        return false;
                    }
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    // A negative window brightness means the system value is in use, so adjusting
                    // starts from half. The result stays between 0.01 and 1, and a full-height
                    // swipe spans the whole range.
                    float brightness = lp.screenBrightness < 0 ? 0.5f : lp.screenBrightness;
                    brightness = Math.max(0.01f, Math.min(1f, brightness + rise));
                    lp.screenBrightness = brightness;
                    activity.getWindow().setAttributes(lp);
                    showGesture("亮度 " + Math.round(brightness * 100) + "%");
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    private void showGesture(String text) {
        gestureText.setText(text);
        gestureText.setVisibility(VISIBLE);
    }

    // ---- inside ----

    private void onProgressTick() {
        if (!prepared) {
            return;
        }
        int position = videoView.getCurrentPosition();
        // A position of 0 leaves the last reached position unchanged.
        if (position > 0) {
            tieUitlsTotalPosition = position;
        }
        // Live streams pass a length of 0, which shows "--:--" and keeps the seek bar at 0.
        controller.updateProgress(position, live ? 0 : videoView.getDuration());
        if (onProgressListener != null) {
            onProgressListener.onProgressChange(position);
        }
        // Each tick schedules the next one, so the chain runs until a tick finds prepared false or
        // play or release removes the message.
        handler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
    }

    /** The media player's callbacks: the app's listeners of app.video.player, plus start and loop. */
    void attachListeners(IMediaPlayer mp) {
        final PlayerPreparedListener onPrepared = new PlayerPreparedListener(this);
        final PlayerCompletionListener onCompletion = new PlayerCompletionListener(this);
        mp.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer player) {
                // The bar shows the length as soon as it is known, before playback starts.
                controller.updateProgress(0, live ? 0 : (int) player.getDuration());
                if (startPosition > 0) {
                    // Applied before the app's listener runs and before playback starts, so
                    // playback begins at the requested place.
                    player.seekTo(startPosition);
                    startPosition = 0;
                }
                onPrepared.onPrepared(player);
                // When playWhenReady is unset, or was cleared by pause, the video stays at its
                // start and is marked paused.
                if (playWhenReady && !player.isPlaying()) {
                    resume();
                } else if (!player.isPlaying()) {
                    setPlayState(statePaused);
                }
            }
        });
        mp.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer player) {
                // Looping restarts the media player directly, so the app's completion listener is
                // not told and the play state does not change.
                if (loop) {
                    player.seekTo(0);
                    player.start();
                } else {
                    onCompletion.onCompletion(player);
                }
            }
        });
        mp.setOnErrorListener(new PlayerErrorListener(this));
        mp.setOnInfoListener(new PlayerInfoListener(this));
        mp.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer player, int width, int height, int sarNum, int sarDen) {
                // The measurer needs the frame size and the sample aspect ratio; the relayout
                // applies them.
                videoView.measurer.videoWidth = width;
                videoView.measurer.videoHeight = height;
                videoView.measurer.sarNum = sarNum;
                videoView.measurer.sarDen = sarDen;
                videoView.requestLayout();
            }
        });
    }

    static String formatTime(int ms) {
        // Negative input shows as zero. Example: 3725000 ms is 3725 s, shown as 1:02:05; 65000 ms
        // is shown as 01:05.
        int seconds = Math.max(0, ms) / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static Activity findActivity(Context context) {
        // Unwraps wrapper contexts until an Activity is found; a chain that ends without one gives
        // null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The picture: a surface with the media player, sized by VideoMeasurer.
     */
    public static class VideoView extends SurfaceView implements MediaController.MediaPlayerControl, SurfaceHolder.Callback {
        public final VideoMeasurer measurer;
        private IMediaPlayer mediaPlayer;
        private SurfaceHolder surface;
        private String path;

        public VideoView(Context context) {
            super(context);
            measurer = new VideoMeasurer(this);
            getHolder().addCallback(this);
            setFocusable(true);
        }

        /** Opens path with a new media player whose callbacks go to the player. */
        void open(String path, SuperPlayer owner) {
            // The previous player is stopped and freed but the video path is kept, so only one
            // player is held at a time.
            release(false);
            this.path = path;
            IMediaPlayer mp = new IjkMediaPlayer();
            // Callbacks are set before prepareAsync, so the prepared event cannot arrive before a
            // handler is in place.
            owner.attachListeners(mp);
            mediaPlayer = mp;
            try {
                // If the surface does not exist yet, surfaceCreated attaches it later.
                if (surface != null) {
                    mp.setDisplay(surface);
                }
                mp.setDataSource(path);
                mp.prepareAsync();
            } catch (Exception e) {
                // A failure to set the source or to start preparing is reported as an error with
                // what 1 and extra 0.
                owner.setPlayState(owner.stateError);
                if (owner.errorListener != null) {
                    owner.errorListener.onError(1, 0);
                }
            }
        }

        /** Stops and frees the media player; clearTargetState also forgets the video. */
        public synchronized void release(boolean clearTargetState) {
            IMediaPlayer mp = mediaPlayer;
            // The field is cleared before stopping, so methods that read it find no player while
            // it is being freed.
            mediaPlayer = null;
            if (mp != null) {
                try {
                    mp.stop();
                } catch (IllegalStateException ignored) {
                    // never started
                }
                mp.release();
            }
            if (clearTargetState) {
                path = null;
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            measurer.measure(widthMeasureSpec, heightMeasureSpec);
            // For a picture rotated by 90 or 270 degrees, the measured width and height are
            // swapped.
            if (measurer.rotation == 90 || measurer.rotation == 270) {
                setMeasuredDimension(measurer.measuredHeight, measurer.measuredWidth);
            } else {
                setMeasuredDimension(measurer.measuredWidth, measurer.measuredHeight);
            }
        }

        @Override
        public synchronized void surfaceCreated(SurfaceHolder holder) {
            // The holder is kept so that a player created later gets it in open.
            surface = holder;
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public synchronized void surfaceDestroyed(SurfaceHolder holder) {
            surface = null;
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }

        @Override
        public synchronized void start() {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }

        @Override
        public synchronized void pause() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }

        @Override
        public synchronized int getDuration() {
            return mediaPlayer == null ? 0 : (int) mediaPlayer.getDuration();
        }

        @Override
        public int getCurrentPosition() {
            // Reads a local copy, so the null check and the call use the same player even if
            // release runs at the same time.
            IMediaPlayer mp = mediaPlayer;
            return mp == null ? 0 : (int) mp.getCurrentPosition();
        }

        @Override
        public synchronized void seekTo(int pos) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(pos);
            }
        }

        @Override
        public boolean isPlaying() {
            IMediaPlayer mp = mediaPlayer;
            return mp != null && mp.isPlaying();
        }

        @Override
        public int getBufferPercentage() {
            return 0;
        }

        @Override
        public boolean canPause() {
            return true;
        }

        @Override
        public boolean canSeekBackward() {
            return true;
        }

        @Override
        public boolean canSeekForward() {
            return true;
        }

        @Override
        public int getAudioSessionId() {
            return 0;
        }
    }

    /**
     * The controls at the bottom: back (full screen), play/pause, position, seek bar, length and
     * full screen.
     */
    public static class ControlBar extends LinearLayout implements PlayerControls {
        private final SuperPlayer owner;
        private final TextView back;
        private final TextView playButton;
        private final TextView position;
        private final TextView length;
        private final TextView fullScreenButton;
        final SeekBar seekBar;
        private MediaController.MediaPlayerControl control;
        private int displayMode;
        private boolean dragging;

        ControlBar(Context context, SuperPlayer owner) {
            super(context);
            this.owner = owner;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            setBackgroundColor(0x88000000);
            back = button("‹");
            back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back first tries to leave full screen, and only then hands the press to the
                    // activity.
                    if (!ControlBar.this.owner.handleBack() && ControlBar.this.owner.activity != null) {
                        ControlBar.this.owner.activity.onBackPressed();
                    }
                }
            });
            playButton = button("▶");
            playButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button follows the media player's real state, not playState; pressing it
                    // also restarts the hide timer.
                    if (control != null && control.isPlaying()) {
                        ControlBar.this.owner.pause();
                    } else {
                        ControlBar.this.owner.resume();
                    }
                    ControlBar.this.owner.showControls(true);
                }
            });
            position = label();
            seekBar = new SeekBar(context);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    if (fromUser) {
                        // Only moves by the user update the time label; other progress changes
                        // come from updateProgress, which sets the label itself.
                        position.setText(formatTime(progress));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                    dragging = true;
                    // While dragging, the controls stay visible and updateProgress skips the bar,
                    // so ticks do not pull the thumb back.
                    ControlBar.this.owner.handler.removeMessages(MSG_HIDE_CONTROLS);
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    dragging = false;
                    if (control != null) {
                        // The seek takes effect only when the finger lifts, through seekVideo, so
                        // a finished video becomes paused at the new place.
                        ControlBar.this.owner.seekVideo(bar.getProgress());
                    }
                    ControlBar.this.owner.showControls(true);
                }
            });
            length = label();
            fullScreenButton = button("⛶");
            fullScreenButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ControlBar.this.owner.toggleFullScreen();
                }
            });
            addView(back);
            addView(playButton);
            addView(position);
            // The seek bar takes all the width left over by the other views.
            addView(seekBar, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            addView(length);
            addView(fullScreenButton);
            updateProgress(0, 0);
            refreshButtons();
        }

        /** 0 inline, 1 full screen. */
        @Override
        public void setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
            refreshButtons();
        }

        @Override
        public void setAnchorView(View anchorView) {
            // the bar lies inside its player, at the bottom
        }

        @Override
        public void setMediaPlayer(MediaController.MediaPlayerControl receiver) {
            this.control = receiver;
        }

        @Override
        public boolean isShowing() {
            return getVisibility() == VISIBLE;
        }

        @Override
        public void hide() {
            setVisibility(GONE);
        }

        @Override
        public void show() {
            setVisibility(VISIBLE);
        }

        /** The video ended: the controls show with the play button. */
        public void onPlayComplete() {
            onStateChanged(false);
            if (control != null) {
                // On completion the bar shows its end, with the position equal to the length.
                updateProgress(control.getDuration(), control.getDuration());
            }
            owner.showControls(true);
        }

        /** Playback failed: the controls show, seeking is off. */
        public void onPlayError() {
            onStateChanged(false);
            // The seek bar stays disabled until playback starts again.
            seekBar.setEnabled(false);
            owner.showControls(true);
        }

        void onStateChanged(boolean playing) {
            playButton.setText(playing ? "❚❚" : "▶");
            if (playing) {
                // A stop leaves the seek bar as it is; a start enables it, except for live
                // streams.
                seekBar.setEnabled(!owner.live);
            }
        }

        void updateProgress(int positionMs, int durationMs) {
            if (dragging) {
                return;
            }
            // The position is clamped into 0..length; a length of 0 or less shows "--:--".
            seekBar.setMax(Math.max(0, durationMs));
            seekBar.setProgress(Math.max(0, Math.min(positionMs, durationMs)));
            position.setText(formatTime(positionMs));
            length.setText(durationMs > 0 ? formatTime(durationMs) : "--:--");
        }

        void refreshButtons() {
            back.setVisibility(displayMode == 1 && owner.showNavIcon ? VISIBLE : GONE);
            // The full-screen button is hidden when switching is disabled or the player is always
            // full screen.
            fullScreenButton.setVisibility(owner.fullScreenEnabled && !owner.fullScreenOnly ? VISIBLE : GONE);
        }

        private TextView button(String text) {
            TextView view = label();
            view.setText(text);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            view.setPadding(dp(12), dp(8), dp(12), dp(8));
            return view;
        }

        private TextView label() {
            TextView view = new TextView(getContext());
            view.setTextColor(Color.WHITE);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            view.setPadding(dp(4), 0, dp(4), 0);
            return view;
        }

        private int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
        }
    }
}
