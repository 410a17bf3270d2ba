// Stands in for Umeng's MobclickAgent (com.umeng.umsdk analytics), whose served classes fail the JVM's
// bytecode verifier and report to a server that can't be reached here: starts the session statistics
// of the channel the app was installed from.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public enum EScenarioType { E_UM_NORMAL }

    public static class UMAnalyticsConfig {
        final Context context;
        final String appKey;
        final String channelId;
        final EScenarioType scenarioType;

        public UMAnalyticsConfig(Context context, String appKey, String channelId, EScenarioType scenarioType) {
            this.context = context;
            this.appKey = appKey;
            this.channelId = channelId;
            this.scenarioType = scenarioType;
        }
    }

    private static volatile UMAnalyticsConfig config;

    public static void startWithConfigure(UMAnalyticsConfig config) {
        MobclickAgent.config = config;
        Log.i("MobclickAgent", "statistics started for channel " + config.channelId);
    }

    private static final java.util.Map<String, Integer> eventCounts = new java.util.concurrent.ConcurrentHashMap<>();

    /** Records a click event of the app: a log line and a count per event id. */
    public static void onEvent(Context context, String eventId) {
        String id = eventId == null ? "" : eventId;
        eventCounts.merge(id, 1, Integer::sum);
        Log.i("MobclickAgent", "event '" + id + "' (" + eventCounts.get(id) + ")");
    }
}
