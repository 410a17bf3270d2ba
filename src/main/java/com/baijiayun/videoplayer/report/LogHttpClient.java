package com.baijiayun.videoplayer.report;

import android.text.TextUtils;

import com.baijiahulian.common.networkv2.BJNetCallback;
import com.baijiahulian.common.networkv2.BJNetRequestManager;
import com.baijiahulian.common.networkv2.BJNetworkClient;
import com.baijiahulian.common.networkv2.BJRequestBody;
import com.baijiayun.videoplayer.log.BJLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts JSON bodies with the log-store headers through a single request manager.
 */
public class LogHttpClient {

    public BJNetRequestManager requestManager;

    public LogHttpClient() {
        BJNetworkClient networkClient = new BJNetworkClient.Builder()
                .setUnCheckCertificate(false)
                .build();
        requestManager = new BJNetRequestManager(networkClient);
    }

    public void postJson(String url, String postParam, BJNetCallback callback) {
        // With an empty url or body no request is made and the callback is never invoked.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(postParam)) {
            BJLog.e("postParam or url is empty");

        } else {
            Map<String, String> headers = new HashMap<>();
            headers.put("x-log-apiversion", "0.6.0");
            // This is String.length(), counted in UTF-16 chars. For example, "错误信息" counts 4 here
            // but is 12 bytes in UTF-8.
            headers.put("x-log-bodyrawsize", String.valueOf(postParam.length()));
            headers.put("Content-Type", "application/json");

            requestManager.newPostCall(url, BJRequestBody.createWithJson(postParam), headers).executeAsync(this, callback);
        }
    }

}
