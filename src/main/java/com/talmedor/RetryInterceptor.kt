/*
 * Retries an OkHttp request up to three times when it times out with SocketTimeoutException and
 * rethrows every other exception at once.
 */
package com.talmedor

import com.lib.core.util.MessageUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.net.SocketTimeoutException

class RetryInterceptor : Interceptor {
    private val retryCount = 3 //最大重试次数
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        // try the request
        var response: Response? = null
        var attemptCount = 0
        // Each timeout logs the attempt number with the URL; if all three attempts time out,
        // response stays null and an IOException is thrown.
        while (attemptCount < retryCount) {
            try {
                response = chain.proceed(oldRequest)
                break
            } catch (e: Exception) {
                if (e is SocketTimeoutException) {//超时异常
                    MessageUtils.log("${++attemptCount}${oldRequest.url()}")
                } else {//其他异常
                    throw e
                }
            }
        }
        if (response == null) {
            throw IOException("response = null")
        }
        return response!!
    }

}
