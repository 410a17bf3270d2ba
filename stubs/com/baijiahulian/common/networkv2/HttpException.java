// Stands in for the BaijiaYun network library (com.baijiahulian.common.networkv2): HttpException, a failed request.
package com.baijiahulian.common.networkv2;

/** Why a request failed: the HTTP status (or -1 without an answer) and the message. */
public class HttpException extends Exception {
    private final int code;

    public HttpException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
