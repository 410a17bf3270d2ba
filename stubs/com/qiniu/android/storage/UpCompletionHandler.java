// Stands in for the Qiniu upload SDK (com.qiniu.android.storage): UpCompletionHandler, told once per upload.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/** Called on the main thread when an upload ends, successful or not. */
public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
