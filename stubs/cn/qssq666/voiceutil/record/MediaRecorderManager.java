// Stands in for the voice recorder cn.qssq666.voiceutil: the recorder behind RecordFactory, handing on to android.media.MediaRecorder.
package cn.qssq666.voiceutil.record;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import cn.qssq666.voiceutil.utils.MediaDirectoryUtils;

/** Records the microphone with MediaRecorder (AAC) into a new file of the media directory. */
final class MediaRecorderManager implements RecordManagerI {
    private final String extension;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File file;
    private int seconds;
    private OnTimeSecondChanage secondListener;
    private OnTimeOutStopListener stopListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            seconds++;
            if (secondListener != null) {
                secondListener.onSecondChnage(seconds);
            }
            handler.postDelayed(this, 1000);
        }
    };

    MediaRecorderManager(String extension) {
        this.extension = extension;
    }

    @Override
    public synchronized void startRecordCreateFile(int maxSeconds) throws IOException {
        if (recorder != null) {
            stopRecord();
        }
        File dir = MediaDirectoryUtils.getCachePath();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        file = new File(MediaDirectoryUtils.productFileName(extension));
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setAudioSamplingRate(44100);
            r.setAudioEncodingBitRate(96000);
            r.setOutputFile(file.getAbsolutePath());
            if (maxSeconds > 0) {
                r.setMaxDuration(maxSeconds * 1000);
            }
            r.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    stopRecord();
                }
            });
            r.prepare();
            r.start();
        } catch (IOException | RuntimeException e) {
            r.release();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        recorder = r;
        seconds = 0;
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void stopRecord() {
        synchronized (this) {
            MediaRecorder r = recorder;
            if (r == null) {
                return;
            }
            recorder = null;
            handler.removeCallbacks(tick);
            try {
                r.stop();
            } catch (RuntimeException e) {
                // stopped before any audio was written: the file holds nothing playable
                if (file != null) {
                    file.delete();
                }
            } finally {
                r.release();
            }
        }
        final OnTimeOutStopListener listener = stopListener;
        if (listener != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                listener.onStop();
            } else {
                handler.post(listener::onStop);
            }
        }
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public void setOnTimeSecondChanage(OnTimeSecondChanage listener) {
        this.secondListener = listener;
    }

    @Override
    public void setOnTimeOutStopListener(OnTimeOutStopListener listener) {
        this.stopListener = listener;
    }
}
