// Stands in for the BaijiaYun network library (com.baijiahulian.common.networkv2): BJResponse, the answer to a request.
package com.baijiahulian.common.networkv2;

/** An answer: its status and its body as text. */
public class BJResponse {
    private final int code;
    private final String body;

    BJResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getResponseString() {
        return body;
    }
}
