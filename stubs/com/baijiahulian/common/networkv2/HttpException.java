// Stands in for the BaijiaYun network library (com.baijiahulian.common.networkv2): HttpException, a failed request.
package com.baijiahulian.common.networkv2;

/** Why a request failed: the message. */
public class HttpException extends Exception {
    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
