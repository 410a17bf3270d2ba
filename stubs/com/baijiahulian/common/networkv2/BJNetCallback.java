// Stands in for the BaijiaYun network library (com.baijiahulian.common.networkv2): BJNetCallback, told how a request went.
package com.baijiahulian.common.networkv2;

/** Called on the main thread: onResponse for a 2xx answer, onFailure otherwise. */
public interface BJNetCallback {
    void onFailure(HttpException e);

    void onResponse(BJResponse response);
}
