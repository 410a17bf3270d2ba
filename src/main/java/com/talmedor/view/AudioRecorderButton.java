/*
 * Press-and-hold MP3 recorder button. Pressing starts a recording capped at maxDuration seconds
 * and starts a StopWatch; releasing or cancelling the gesture stops the recorder. The recorder's
 * stop callback decides whether the take was long enough to report. The constructor points the
 * recording library's file provider at a "voice" folder in the app cache, and getRecordManager
 * builds the recorder and its callbacks on first use. The RecordListener given to setFace must be
 * set before the first touch, because every path calls it without a null check.
 */
package com.talmedor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import cn.qssq666.voiceutil.record.RecordFactory;
import cn.qssq666.voiceutil.record.RecordManagerI;
import cn.qssq666.voiceutil.utils.MediaDirectoryUtils;

import com.talmedor.app.student.R;

import app.util.StopWatch;

import java.io.File;
import java.io.IOException;

/**
 * 自定义Button，封装了录音的启动和停止操作，根据动作提供回调接口.
 */
@SuppressLint("AppCompatCustomView")
public class AudioRecorderButton extends Button {

    /**
     * Set from the recorder only when a take of at least two seconds is reported; null until then.
     */
    public File recordFile;
    // 录音管理器
    public RecordManagerI recordManager;
    public RecordListener listener;
    //最大录制时间
    public int maxDuration = 180;
    /**
     * Times the current press; its elapsed milliseconds divided by 1000 are checked against the
     * two-second minimum.
     */
    public StopWatch timer = new StopWatch();
    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context,attrs);
        MediaDirectoryUtils.getCachePath().mkdirs();
        // New recordings are named by the current time in milliseconds plus the extension, such as
        // <millis>.mp3 in cache/voice. Only the MP3 temp name is provided; the other temp getters
        // return null.
        MediaDirectoryUtils.setMediaManagerProvider(new MediaDirectoryUtils.MediaManagerProvider() {
            @Override
            public File getCachePath() {
                return new File(getContext().getCacheDir(), "voice");
            }

            @Override
            public String productFileName(String extString) {
                return new File(getCachePath(), System.currentTimeMillis() + "." + extString).getAbsolutePath();
            }

            @Override
            public File getTempMp3FileName() {
                return new File(getCachePath(), "temp.mp3");
            }

            @Override
            public File getTempAACFileName() {
                return null;
            }

            @Override
            public File getTempAmrFileName() {
                return null;
            }

            @Override
            public File getTempCachePcmFileName() {
                return null;
            }

            @Override
            public File getTempCacheWavFileName() {
                return null;
            }
        });
    }

    public RecordManagerI getRecordManager() {
        if (recordManager == null) {
            // Built once and reused for every press, so the callbacks below are registered only on
            // the first call.
            recordManager = RecordFactory.getMp3RecordInstance();
            recordManager.setOnTimeSecondChanage(new RecordManagerI.OnTimeSecondChanage() {
                @Override
                public void onSecondChnage(int second) {

                }
            });
            recordManager.setOnTimeOutStopListener(new RecordManagerI.OnTimeOutStopListener() {
                @Override
                public void onStop() {

                    long currentTImes= timer.getElapsedTime() / 1000;


                    // Integer division gives whole seconds: 1900 ms gives 1 and cancels, while
                    // 2000 ms gives 2 and reports the file.
                    if (currentTImes < 2) {
                        listener.onCancel();
                    }else{
                        timer.pause();
                        recordFile=recordManager.getFile();
                        File tempplayFile = MediaDirectoryUtils.getTempMp3FileName();
                        listener.onRecordFinish((int) timer.getElapsedTime() / 1000, recordFile.getAbsolutePath());
                        try {
                            // createNewFile only makes an empty temp.mp3 when none exists, and a
                            // failure is just printed after onRecordFinish has already run.
                            tempplayFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });


        }
        return recordManager;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 根据触摸动作开始、停止或取消录音
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setBackgroundResource(R.mipmap.ic_card_videoing); //设置背景为录音状态
            listener.onRecordStart();
                timer.start();
                try {
                  // If starting fails, the listener sees onRecordStart followed by onCancel.
                  getRecordManager().startRecordCreateFile(maxDuration);

                } catch (IOException e) {
                    e.printStackTrace();
                    timer.pause();
                    listener.onCancel();
                }
                break;
            case MotionEvent.ACTION_UP:


                // Unlike ACTION_CANCEL, this makes no duration check here.
                getRecordManager().stopRecord();
                break;
            // The recorder is always stopped here; gestures under 2 seconds are also cancelled.
            case MotionEvent.ACTION_CANCEL:

                long currentTImes= timer.getElapsedTime() / 1000;

                getRecordManager().stopRecord();
                if (currentTImes < 2) {
                    listener.onCancel();
                }
                break;
        }
        // Returning true consumes ACTION_DOWN, which Android needs before it delivers the later UP
        // and CANCEL events of the same gesture to this view.
        return true;
    }



    /**
     * 录音完成后的回调，返回录音的时长和文件路径
     */
    public interface RecordListener {

        /**
         * 录音成功结束的回调
         *
         * @param seconds      录音文件的时长，单位s
         * @param filePath       录音文件的路径
         */
        void onRecordFinish(int seconds, String filePath);

        /**
         * 用户动作时间太短，取消录音的回调
         */
        void onCancel();

        /**
         * 开始录音的回调
         */
        void onRecordStart();
    }

    public void setFace(RecordListener listener) {
        this.listener = listener;
    }
}
