package app.net.request

import okhttp3.Interceptor
import okhttp3.Response

/** Puts the session header of the manager on every request that does not carry it yet. */
class HttpInterceptor(private val manager: HttpManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val header = manager.sessionHeader()
        if (header == null || request.header(header.first) != null)
            return chain.proceed(request)
        return chain.proceed(request.newBuilder().header(header.first, header.second).build())
    }
}
