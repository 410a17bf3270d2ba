package app.net.request

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.comment.net.HttpCacheRequest
import app.comment.net.ResultStyle
import app.data.ParamBundle
import app.dialog.util.SdkConfig
import app.session.UserSession
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

/**
 * Sends the app's requests (paths under HttpCacheRequest.baseUrl) and reads the replies into the
 * type that each handler asks for. The envelope it reads is described on ResultStyle.
 */
class HttpManager private constructor() {
    /** The client that sends every request; the default one carries the session header. */
    var client: OkHttpClient = OkHttpClient.Builder().addInterceptor(HttpInterceptor(this)).build()

    /** An interceptor the app adds (e.g. retries), put on the client for each request. */
    var interceptor: Interceptor? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /** POSTs the params as a form; null values are left out. */
    fun post(url: String, params: Map<String, Any?>?, handler: ResponseHandler): Call {
        val form = FormBody.Builder()
        params?.forEach { (key, value) -> if (value != null) form.add(key, value.toString()) }
        return enqueue(Request.Builder().url(fullUrl(url)).post(form.build()).build(), handler)
    }

    /** POSTs a JSON body. */
    fun postBody(url: String, json: String, handler: ResponseHandler): Call {
        val body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json)
        return enqueue(Request.Builder().url(fullUrl(url)).post(body).build(), handler)
    }

    /** GETs with the params in the query string. */
    fun get(url: String, params: Map<String, Any?>?, handler: ResponseHandler): Call {
        val builder = HttpUrl.get(fullUrl(url)).newBuilder()
        params?.forEach { (key, value) -> if (value != null) builder.addQueryParameter(key, value.toString()) }
        return enqueue(Request.Builder().url(builder.build()).get().build(), handler)
    }

    /** The session header (name from SdkConfig.headerKey, value the stored token), or null when logged out. */
    fun sessionHeader(): Pair<String, String>? {
        val token = UserSession.instance.token
        return if (token.isNullOrEmpty()) null else SdkConfig.headerKey to token
    }

    private fun fullUrl(url: String) = if (url.startsWith("http")) url else HttpCacheRequest.baseUrl + url

    private fun enqueue(request: Request, handler: ResponseHandler): Call {
        val extra = interceptor
        val call = (if (extra == null) client else client.newBuilder().addInterceptor(extra).build()).newCall(request)
        handler.onStart(call)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (debugMode) Log.d(TAG, "${request.url()} failed", e)
                mainHandler.post {
                    // A call that the user cancelled reports no error.
                    if (!call.isCanceled) handler.onError(-1, "网络连接失败，请检查网络")
                    handler.onFinish()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = try {
                    response.body()?.string() ?: ""
                } catch (e: IOException) {
                    onFailure(call, e)
                    return
                } finally {
                    response.close()
                }
                if (debugMode) Log.d(TAG, "${request.url()} ${response.code()} $body")
                val result: Any?
                try {
                    result = parse(handler, response.code(), body)
                    handler.onResponse(body)
                } catch (e: ResponseError) {
                    mainHandler.post {
                        handler.onError(e.code, e.message)
                        handler.onFinish()
                    }
                    return
                }
                mainHandler.post {
                    handler.onSuccess(result)
                    handler.onFinish()
                }
            }
        })
        return call
    }

    /**
     * Reads a reply for the handler: the result in the handler's type, or a ResponseError with the
     * code and message that go to onError.
     */
    fun parse(handler: ResponseHandler, status: Int, body: String): Any? {
        val json: Any? = try {
            JSON.parse(body)
        } catch (e: Exception) {
            null
        }
        val envelope = json as? JSONObject
        if (status !in 200..299) {
            val message = envelope?.getString("message") ?: envelope?.getString("msg")
            throw ResponseError(status, message ?: if (status == 401) "请先登录" else "服务器繁忙")
        }
        val style = handler.resultStyle
        val data: Any? = if (style == ResultStyle.full) {
            body
        } else {
            if (envelope == null || !envelope.containsKey("code")) throw ResponseError(-2, "数据解析失败")
            val code = envelope.getIntValue("code")
            val message = envelope.getString(if (style == ResultStyle.php) "msg" else "message")
                ?: envelope.getString("message") ?: envelope.getString("msg")
            if (code != (if (style == ResultStyle.php) 1 else 200)) throw ResponseError(code, message)
            // A success without data cannot give a result: it goes to onError with its code.
            envelope["data"] ?: throw ResponseError(code, message)
        }
        return try {
            convert(data, handler.getType(0), style == ResultStyle.full)
        } catch (e: Exception) {
            if (debugMode) Log.d(TAG, "unreadable reply", e)
            throw ResponseError(-2, "数据解析失败")
        }
    }

    /** Turns a reply's data (a parsed JSON value, or the whole body text when [raw]) into [type]. */
    private fun convert(data: Any?, type: Type, raw: Boolean): Any? {
        val text = if (raw) data as String else if (data is String) data else JSON.toJSONString(data)
        val target = rawClass(type)
        return when {
            target == String::class.java || target == CharSequence::class.java -> text
            target == org.json.JSONObject::class.java -> org.json.JSONObject(text)
            target == org.json.JSONArray::class.java -> org.json.JSONArray(text)
            target == ParamBundle::class.java -> ParamBundle(JSON.parseObject(text, HashMap::class.java) as HashMap<String, Any?>)
            else -> JSON.parseObject<Any>(text, resolve(type))
        }
    }

    private fun rawClass(type: Type): Class<*>? = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as? Class<*>
        else -> null
    }

    /** A type with type variables or wildcards (a generic listener) is read as its raw class. */
    private fun resolve(type: Type): Type = when (type) {
        is TypeVariable<*>, is WildcardType -> Any::class.java
        is ParameterizedType ->
            if (type.actualTypeArguments.any { it is TypeVariable<*> || it is WildcardType }) type.rawType else type
        else -> type
    }

    /** An error reply: its code and message go to the handler's onError. */
    class ResponseError(val code: Int, override val message: String?) : Exception(message)

    companion object {
        private const val TAG = "HttpManager"

        /** Logs every request and reply. */
        @JvmStatic
        var debugMode = false

        private val manager by lazy { HttpManager() }

        @JvmStatic
        fun getInstance(): HttpManager = manager
    }
}
