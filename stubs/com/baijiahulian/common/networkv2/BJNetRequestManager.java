// Stands in for the BaijiaYun network library (com.baijiahulian.common.networkv2): BJNetRequestManager, which makes the requests of a client.
package com.baijiahulian.common.networkv2;

import java.util.Map;

import okhttp3.Request;

/** Makes requests on one client. */
public class BJNetRequestManager {
    private final BJNetworkClient client;

    public BJNetRequestManager(BJNetworkClient client) {
        this.client = client;
    }

    /** A POST of the body to the URL with these headers. */
    public BJNetCall newPostCall(String url, BJRequestBody body, Map<String, String> headers) {
        Request.Builder request = new Request.Builder().url(url).post(body.body);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    request.header(header.getKey(), header.getValue());
                }
            }
        }
        return new BJNetCall(client.okHttpClient.newCall(request.build()));
    }
}
