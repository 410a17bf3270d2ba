// Stands in for the BaijiaYun network library (com.baijiahulian.common.networkv2): BJRequestBody, the body of a request.
package com.baijiahulian.common.networkv2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** A request body. */
public class BJRequestBody {
    final RequestBody body;

    private BJRequestBody(RequestBody body) {
        this.body = body;
    }

    /** A JSON text body (UTF-8). */
    public static BJRequestBody createWithJson(String json) {
        return new BJRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
    }
}
