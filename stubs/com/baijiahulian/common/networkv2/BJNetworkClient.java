// Stands in for the BaijiaYun network library (com.baijiahulian.common.networkv2): BJNetworkClient, an HTTP client (OkHttp).
package com.baijiahulian.common.networkv2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** An HTTP client with the library's timeouts. */
public class BJNetworkClient {
    final OkHttpClient okHttpClient;

    private BJNetworkClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public static class Builder {
        /**
         * Whether server certificates go unchecked. The stand-in always checks them: true is
         * accepted and ignored.
         */
        public Builder setUnCheckCertificate(boolean unCheckCertificate) {
            return this;
        }

        public BJNetworkClient build() {
            return new BJNetworkClient(new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build());
        }
    }
}
