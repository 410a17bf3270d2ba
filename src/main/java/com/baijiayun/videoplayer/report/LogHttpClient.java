/*
 * Sends one JSON string as an asynchronous POST through a request manager built once in the
 * constructor, adding API-version, raw-size and content-type headers to each call. An empty URL or
 * body is only logged, so no request is made and the callback never runs.
 */
package com.baijiayun.videoplayer.report;

import android.text.TextUtils;

import com.baijiahulian.common.networkv2.BJNetCallback;
import com.baijiahulian.common.networkv2.BJNetRequestManager;
import com.baijiahulian.common.networkv2.BJNetworkClient;
import com.baijiahulian.common.networkv2.BJRequestBody;
import com.baijiayun.videoplayer.log.BJLog;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class LogHttpClient {

    public BJNetRequestManager requestManager;

    public LogHttpClient() {
        BJNetworkClient networkClient = new BJNetworkClient.Builder()
                .setUnCheckCertificate(false)
                .build();
        // All posts from this client share this one manager.
        requestManager = new BJNetRequestManager(networkClient);
    }

    public void postJson(String url, String postParam, BJNetCallback callback) {
        // Callers that set a busy flag before posting cannot count on the callback to clear it
        // when the body or URL is empty.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(postParam)) {
            BJLog.e("postParam or url is empty");

        } else {
            Map<String, String> headers = new HashMap<>();
            headers.put("x-log-apiversion", "0.6.0");
            // This is the UTF-8 byte count, not String.length(). For example, "错误信息" is 4 chars
            // but is 12 bytes in UTF-8.
            headers.put("x-log-bodyrawsize", String.valueOf(postParam.getBytes(Charset.forName("UTF-8")).length));
            headers.put("Content-Type", "application/json");

            requestManager.newPostCall(url, BJRequestBody.createWithJson(postParam), headers).executeAsync(this, callback);
        }
    }

}
