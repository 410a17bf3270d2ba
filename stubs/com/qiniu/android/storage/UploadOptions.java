// Stands in for the Qiniu upload SDK (com.qiniu.android.storage): UploadOptions, extra fields of one upload.
package com.qiniu.android.storage;

import java.util.Collections;
import java.util.Map;

/** Extra form fields sent with an upload (names starting with "x:") and the file's MIME type. */
public final class UploadOptions {
    final Map<String, String> params;
    final String mimeType;

    public UploadOptions(Map<String, String> params, String mimeType) {
        this.params = params == null ? Collections.<String, String>emptyMap() : params;
        this.mimeType = mimeType;
    }
}
