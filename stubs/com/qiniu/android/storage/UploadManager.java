// Stands in for the Qiniu upload SDK (com.qiniu.android.storage): UploadManager, which posts files to the configured upload address.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a file as a multipart form (fields "token", "key", the options' "x:" fields, and
 * "file") to the configuration's upload address. A 200 answer whose JSON has no "error" is a
 * success. Every call ends in exactly one call of the handler, on the main thread; a missing token
 * or key, an empty file or a missing address end at once with a negative status code.
 */
public final class UploadManager {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    private final Configuration config;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        this.config = config;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler handler, final UploadOptions options) {
        String argumentError = null;
        int code = ResponseInfo.InvalidArgument;
        if (token == null || token.isEmpty()) {
            argumentError = "no token";
        } else if (key == null || key.isEmpty()) {
            argumentError = "no key";
        } else if (config.zone == null) {
            argumentError = "no upload address configured";
        } else if (file == null || file.length() == 0L) {
            argumentError = "file or data size is zero";
            code = ResponseInfo.ZeroSizeFile;
        }
        if (argumentError != null) {
            deliver(handler, key, new ResponseInfo(code, argumentError), null);
            return;
        }
        final String url = config.zone.upHost(config.useHttps);
        // This stub sends every file in one form post, whatever its size, while the Qiniu SDK
        // sends files above its size threshold in resumable blocks.
        EXECUTOR.execute(() -> upload(url, file, key, token, handler, options));
    }

    private void upload(String url, File file, String key, String token,
                        UpCompletionHandler handler, UploadOptions options) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("key", key);
        if (options != null) {
            for (Map.Entry<String, String> e : options.params.entrySet()) {
                if (e.getKey() != null && e.getKey().startsWith("x:") && e.getValue() != null) {
                    form.addFormDataPart(e.getKey(), e.getValue());
                }
            }
        }
        String mime = options != null && options.mimeType != null ? options.mimeType : "application/octet-stream";
        form.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(mime), file));
        Request request = new Request.Builder().url(url).post(form.build()).build();
        ResponseInfo info;
        JSONObject json = null;
        try (Response response = client.newCall(request).execute()) {
            String body = response.body() != null ? response.body().string() : "";
            try {
                json = body.isEmpty() ? null : new JSONObject(body);
            } catch (JSONException e) {
                json = null;
            }
            String error = null;
            if (!response.isSuccessful()) {
                error = json != null && json.has("error") ? json.optString("error") : "HTTP " + response.code();
            } else if (json == null) {
                error = "unreadable answer";
            } else if (json.has("error")) {
                error = json.optString("error");
            }
            info = new ResponseInfo(response.code(), error);
        } catch (Exception e) {
            info = new ResponseInfo(ResponseInfo.NetworkError, String.valueOf(e.getMessage()));
        }
        deliver(handler, key, info, json);
    }

    private void deliver(final UpCompletionHandler handler, final String key, final ResponseInfo info,
                         final JSONObject json) {
        if (handler == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handler.complete(key, info, json);
        } else {
            mainHandler.post(() -> handler.complete(key, info, json));
        }
    }
}
