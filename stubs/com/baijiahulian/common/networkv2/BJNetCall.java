// Stands in for the BaijiaYun network library (com.baijiahulian.common.networkv2): BJNetCall, one request ready to run.
package com.baijiahulian.common.networkv2;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** A request that runs in the background and reports on the main thread. */
public class BJNetCall {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Call call;

    BJNetCall(Call call) {
        this.call = call;
    }

    /** Runs the request; tag names the requester (requests can be told apart by it). */
    public void executeAsync(Object tag, final BJNetCallback callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(() -> callback.onFailure(new HttpException(e.getMessage(), e)));
            }

            @Override
            public void onResponse(Call c, Response response) {
                String body;
                try {
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    deliver(() -> callback.onFailure(new HttpException(e.getMessage(), e)));
                    return;
                } finally {
                    response.close();
                }
                if (response.isSuccessful()) {
                    BJResponse answer = new BJResponse(body);
                    deliver(() -> callback.onResponse(answer));
                } else {
                    deliver(() -> callback.onFailure(new HttpException(body, null)));
                }
            }
        });
    }

    private static void deliver(Runnable runnable) {
        MAIN.post(runnable);
    }
}
