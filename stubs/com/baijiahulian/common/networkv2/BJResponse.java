// Stands in for the BaijiaYun network library (com.baijiahulian.common.networkv2): BJResponse, the answer to a request.
package com.baijiahulian.common.networkv2;

/** An answer: its body as text. */
public class BJResponse {
    private final String body;

    BJResponse(String body) {
        this.body = body;
    }

    public String getResponseString() {
        return body;
    }
}
