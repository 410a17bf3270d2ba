/*
 * Collects log entries as string maps, batches them in logList and uploads each batch as one JSON
 * body through LogHttpClient on a 30-second timer. Calls made off the main looper are re-posted
 * through a Handler, so entries are built on the handler's thread. While an upload is in flight
 * the reporting flag sends new entries to backupLogList, which the response callback promotes into
 * the next batch. init must be given an http host to enable uploads; the setters supply per-entry
 * fields, and onDestroy stops the timer and sends what is left once.
 */
package com.baijiayun.videoplayer.report;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baijiahulian.common.networkv2.BJNetCallback;
import com.baijiahulian.common.networkv2.BJResponse;
import com.baijiahulian.common.networkv2.HttpException;
import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.playback.util.LPRxUtils;
import com.baijiayun.videoplayer.log.BJLog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class PlaybackLogReporter {

    public static PlaybackLogReporter instance;
    public Handler handler;
    public String topic;
    public String source;
    public Map<String, String> tags;
    public String url;
    public boolean enabled = false;
    public String classId;
    public String token;
    public String sessionId;
    public String userName = "";
    public String userId = "";
    public String videoId;
    public int reportLevel = 1;
    public LogHttpClient httpClient = new LogHttpClient();
    /**
     * Set just before a batch is posted and cleared in either callback; log and flushBackupLogs
     * both check it.
     */
    public volatile boolean reporting = false;
    public Gson gson = new Gson();
    public List<Map<String, String>> logList = new ArrayList<>();
    /**
     * Holds entries logged during an upload so they are not lost when the finished batch is
     * cleared.
     */
    public List<Map<String, String>> backupLogList = new ArrayList<>();
    public Disposable subscription;
    /**
     * One formatter and one Date are reused for every entry instead of being allocated per call.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public Date date = new Date();
    public List<Map<String, String>> cacheList = new ArrayList<>();
    public String userAgent;
    public int version;

    public PlaybackLogReporter() {
        // The Handler is bound to the looper of the thread that constructs the instance.
        handler = new Handler(this::handleMessage);
    }

    public static PlaybackLogReporter getInstance() {
        if (instance == null) {
            synchronized (PlaybackLogReporter.class) {
                if (instance == null) {
                    instance = new PlaybackLogReporter();
                }
            }
        }
        return instance;
    }

    // arg1 == 0 marks an error log posted from a background thread
    private boolean handleMessage(Message message) {
        log(message.arg1 == 0, (String) message.obj);
        return false;
    }

    public void init(String host, int reportLevel) {
        // For a host H the URL is "H/logstores/playback-log/track".
        this.url = host + "/logstores/" + "playback-log" + "/track";
        // The "http" prefix also accepts "https"; a null or empty host leaves uploads disabled.
        this.enabled = !TextUtils.isEmpty(host) && host.startsWith("http");
        this.reportLevel = reportLevel;
        if (enabled) {
            startTimer();
        }
    }

    private PlaybackLogReporter startTimer() {
        // Disposing first keeps a repeated init from running two timers.
        LPRxUtils.dispose(subscription);
        // The first tick comes after 30 seconds and later ticks every 30 seconds. They are
        // delivered on the main thread, and the empty error consumer swallows timer errors.
        subscription = Observable.interval(30, 30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onInterval, throwable -> {
                });
        return this;
    }

    public PlaybackLogReporter setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public PlaybackLogReporter setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public PlaybackLogReporter setClassInfo(String classId, String token, String sessionId) {
        // The version defaults to 0.
        return setClassInfo(classId, token, sessionId, 0);
    }

    public PlaybackLogReporter setClassInfo(String classId, String token, String sessionId, int version) {
        this.classId = classId;
        this.token = token;
        this.sessionId = sessionId;
        this.version = version;
        return this;
    }

    public PlaybackLogReporter setUser(String userName, String userId) {
        this.userName = userName;
        this.userId = userId;
        return this;
    }

    public PlaybackLogReporter setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public void onDestroy() {
        LPRxUtils.dispose(subscription);
        // This drops pending forwarded log messages and any earlier flush posts.
        handler.removeCallbacksAndMessages(null);
        if (enabled) {
            handler.postDelayed(this::flushBackupLogs, 500);
        }
    }

    private void flushBackupLogs() {
        // This polls every 500 ms until the in-flight callback clears reporting, so the two lists
        // are not merged mid-upload.
        if (reporting) {
            handler.postDelayed(this::flushBackupLogs, 500);
            return;
        }
        if (logList.size() > 0 || backupLogList.size() > 0) {
            logList.addAll(backupLogList);
            backupLogList.clear();
            BJLog.e("report", "onDestroy 补发大小：" + logList.size());
            // This is the last upload; no timer retries it if it fails.
            uploadLogs();
        }
    }

    public PlaybackLogReporter logInfo(String msg) {
        return log(false, msg);
    }

    public PlaybackLogReporter logError(String msg) {
        return log(true, msg);
    }

    private PlaybackLogReporter log(boolean error, String msg) {
        // The timer is started lazily only if it never existed, because subscription is not reset
        // to null here, not even after onDestroy.
        if (null == subscription && enabled) {
            startTimer();
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Message message = Message.obtain();
            // 0 marks an error and 1 an info entry, which matches handleMessage.
            message.arg1 = error ? 0 : 1;
            message.obj = msg;
            handler.sendMessage(message);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("info_type", error ? "错误信息" : "普通日志");
            // A class id takes precedence; without one, only video_id identifies the playback.
            if (!TextUtils.isEmpty(classId)) {
                map.put("class_id", classId);
                map.put("token", token);
                map.put("session_id", sessionId);
            } else {
                map.put("video_id", videoId);
            }
            map.put("custom_domain", BJYPlayerSDK.CUSTOM_DOMAIN);
            map.put("user_id", userId);
            map.put("user_name", userName);

            map.put("user-agent", userAgent);

            date.setTime(System.currentTimeMillis());
            String timeStr = dateFormat.format(date);
            map.put("timestamp", timeStr);
            map.put("msg", msg);
            // An entry logged mid-upload waits in backupLogList and joins the next batch.
            if (reporting) {
                BJLog.e("report", "isReporting true " + map.get("timestamp"));
                backupLogList.add(map);
            } else {
                BJLog.e("report", "isReporting false " + map.get("timestamp"));
                logList.add(map);
            }
        }
        // When disabled the list is capped: the 501st entry triggers clearing all of them.
        if (!enabled && logList.size() > 500) {
            logList.clear();
        }
        return this;
    }

    private void onInterval(Long aLong) throws Exception {
        BJLog.e("report", "interval onBatchEvent");
        uploadLogs();
    }

    private void uploadLogs() {
        if (logList.isEmpty()) {
            return;
        }
        if (!enabled) {
            // A disabled reporter discards its entries instead of posting them.
            logList.clear();
            return;
        }
        // The body has the form {"__topic__":topic,"__logs__":[entry maps]}, and the optional keys
        // are omitted when unset.
        Map<String, Object> postParams = new HashMap<>();

        if (!TextUtils.isEmpty(topic)) {
            postParams.put("__topic__", topic);
        }
        if (!TextUtils.isEmpty(source)) {
            postParams.put("__source__", source);
        }
        if (tags != null && !tags.isEmpty()) {
            postParams.put("__tags__", tags);
        }
        postParams.put("__logs__", logList);

        String body = gson.toJson(postParams);
        // Setting this before posting routes entries logged during the request into the backup
        // list.
        reporting = true;
        httpClient.postJson(url, body, new BJNetCallback() {
            @Override
            public void onFailure(HttpException err) {
                BJLog.e("upload fail");
                // On failure both lists are kept, so the same batch is posted again on the next
                // tick.
                reporting = false;
            }

            @Override
            public void onResponse(BJResponse response) {
                try {
                    // An empty response body counts as success; a non-empty one is logged as a
                    // failure.
                    if (TextUtils.isEmpty(response.getResponseString())) {
                        BJLog.d("upload success");
                    } else {
                        BJLog.e("upload fail" + response.getResponseString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    BJLog.e("report", "upload success logListOfMap.size() " + logList.size() + ",backupLogList= " + backupLogList.size());
                    // The finally block drops the sent batch and promotes the backup entries,
                    // whatever the response says.
                    logList.clear();
                    logList.addAll(backupLogList);
                    backupLogList.clear();

                    reporting = false;
                }
            }
        });
    }

}
