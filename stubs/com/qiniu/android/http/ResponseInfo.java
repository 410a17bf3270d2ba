// Stands in for the Qiniu upload SDK (com.qiniu.android.http): ResponseInfo, how an upload went.
package com.qiniu.android.http;

/** The HTTP status of an upload, or a negative code for a failure before or without a response. */
public final class ResponseInfo {
    /** The arguments were wrong (no token, no key ...). */
    public static final int InvalidArgument = -4;
    /** The file is missing or empty. */
    public static final int ZeroSizeFile = -6;
    /** The network failed. */
    public static final int NetworkError = -1;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    /** True when the server stored the file. */
    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error=" + error + "}";
    }
}
