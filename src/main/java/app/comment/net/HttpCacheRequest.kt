package app.comment.net

import app.net.request.RequestBuilder
import app.net.request.ResponseHandler
import app.net.request.HttpManager
import app.net.request.ResultListener
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.SelectArg
import com.talmedor.comment.db.DBHelper
import com.talmedor.comment.db.HttpCache
import okhttp3.Call
import okhttp3.Request
import okio.Buffer

/**
 * A request to the app's server (paths under baseUrl), read in resultStyle. With useCache the
 * last good reply of the same url and params (kept in DBHelper's HttpCache table) is handed on
 * at once, and the fresh reply again when it differs.
 */
open class HttpCacheRequest(url: String) : RequestBuilder(url) {
    @JvmField
    var useCache = false

    var resultStyle: ResultStyle? = null

    override fun <T : Any> responseHandler(observable: ((result: T) -> Unit)?, listener: ResultListener<T>?): ResponseHandler {
        val handler = super.responseHandler(observable, listener)
        val style = resultStyle
        if (!useCache)
            return object : ResponseHandler by handler {
                override val resultStyle = style
            }
        return object : ResponseHandler by handler {
            override val resultStyle = style
            private var key = ""
            private var cached: HttpCache? = null
            private var fresh = true

            override fun onStart(call: Call) {
                handler.onStart(call)
                key = cacheKey(call.request())
                cached = load(key)
                cached?.let {
                    try {
                        handler.onSuccess(HttpManager.getInstance().parse(this, 200, it.response))
                    } catch (e: HttpManager.ResponseError) {
                        cached = null
                    }
                }
            }

            override fun onResponse(body: String) {
                handler.onResponse(body)
                fresh = cached?.response != body
                if (fresh) store(key, cached, body)
            }

            override fun onSuccess(result: Any?) {
                if (fresh) handler.onSuccess(result)
            }
        }
    }

    /** What tells two requests of one url apart: the query and the body they send. */
    private fun cacheKey(request: Request): String {
        val buffer = Buffer()
        request.body()?.writeTo(buffer)
        return request.url().query().orEmpty() + "\n" + buffer.readUtf8()
    }

    private fun dao(): Dao<HttpCache, Long> = DBHelper.instance.getDao(HttpCache::class.java)

    private fun load(key: String): HttpCache? = try {
        dao().queryBuilder().where().eq("url", SelectArg(url)).and().eq("request", SelectArg(key)).queryForFirst()
    } catch (e: Exception) {
        null
    }

    private fun store(key: String, old: HttpCache?, body: String) {
        try {
            val row = old ?: HttpCache().also { it.url = url; it.request = key }
            row.response = body
            dao().createOrUpdate(row)
        } catch (e: Exception) {
            // A reply that cannot be kept is only not cached.
        }
    }

    companion object {
        /** Where the app's server is; every path of a request is put after it. */
        @JvmStatic
        var baseUrl = ""
    }
}
