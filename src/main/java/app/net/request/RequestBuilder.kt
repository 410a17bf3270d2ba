/*
 * Builds one HTTP call through HttpManager and wraps the caller's callback in a response handler.
 * Params and a raw body are exclusive: the POST methods send params, else body, else an empty map,
 * while the GET methods send only params. join attaches a MessageCallback that shows a loading
 * indicator on start and hides it on finish. The handler works out the result type from the
 * callback's generic signature.
 */
package app.net.request

import app.dialog.MessageCallback
import okhttp3.Call
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class RequestBuilder(val url: String) {
    private var params: Map<String, Any?>? = null
    @JvmField
    var body: String? = null
    var lifecycleOwner: MessageCallback? = null
    var tag: String? = null
    @JvmField
    var interceptor: ((Int, String) -> Boolean)? = null
    var autoDismiss = true

    /**
     * Clears body so that a later execute posts these params instead of the raw body.
     */
    fun setParams(value: Map<String, Any?>?): RequestBuilder {
        this.body = null
        this.params = value
        return this
    }

    @JvmOverloads
    fun join(lifecycleOwner: MessageCallback?, msg: String = "", autoDismiss: Boolean = true): RequestBuilder {
        this.lifecycleOwner = lifecycleOwner
        this.tag = msg
        this.autoDismiss = autoDismiss
        return this
    }

    fun <T: Any> execute (observable: ((result: T) -> Unit)?): Call {
        return params?.let {
            HttpManager.getInstance().post(url, it, responseHandler(observable))
        } ?: body?.let {
            HttpManager.getInstance().postBody(url, it, responseHandler(observable))
        } ?: HttpManager.getInstance().post(url, HashMap(), responseHandler(observable))
    }

    fun <T: Any> executeWithListener(listener: ResultListener<T>?): Call {
        return params?.let {
            HttpManager.getInstance().post(url, it, responseHandler(listener = listener))
        } ?: body?.let {
            HttpManager.getInstance().postBody(url, it, responseHandler(listener = listener))
        } ?: HttpManager.getInstance().post(url, HashMap(), responseHandler(listener = listener))
    }

    /**
     * Sends a GET with params, which may be null. Any body that was set is not sent.
     */
    fun <T: Any> executeSilently(observable: ((result: T) -> Unit)?): Call {
        return HttpManager.getInstance().get(url, params, responseHandler(observable))
    }

    fun <T: Any> executeAsync(listener: ResultListener<T>?): Call {
        return HttpManager.getInstance().get(url, params, responseHandler(listener = listener))
    }

    open fun <T: Any> responseHandler(observable: ((result: T) -> Unit)? = null, listener: ResultListener<T>? = null): ResponseHandler {
        return object : BaseResponseHandler() {
            /**
             * An interceptor that returns true consumes the error. A false result, or no
             * interceptor, falls back to the default handling.
             */
            override fun onError(code: Int, result: Any?) {
                val message = result as String?
                if (interceptor?.invoke(code, message ?: "") != true)
                    super.onError(code, message)
            }

            override fun onStart(call: Call) {
                lifecycleOwner?.let {
                    it.showLoading(tag!!, call, true)
                }
            }

            /**
             * Casts the result to T without a check. When both listener and observable are given,
             * both are invoked.
             */
            override fun onSuccess(result: Any?) {
                listener?.onResult(result as T)
                observable?.invoke(result as T)
            }

            override fun onFinish() {
                if (autoDismiss)
                    lifecycleOwner?.dismissLoading(tag)
            }

            /**
             * Position 0 resolves T at runtime, because generics are erased. For a lambda it tries
             * the Function type argument, then the parameter of its Unit-returning method, then
             * String. For a listener it reads the type argument of its ResultListener subclass, so
             * ResultListener<User> gives User.
             */
            override fun getType(position: Int): Type {
                if (position == 0) {
                    return observable?.let {
                        for (t in it.javaClass.genericInterfaces) {
                            if (t is ParameterizedType) {
                                // A lambda compiled as Function1<T, Unit> has two type arguments,
                                // and the first is T.
                                if (t.actualTypeArguments.size == 2) {
                                    return t.actualTypeArguments[0]
                                }
                            }
                        }
                        // Fall back to the parameter type of the lambda's Unit/void method
                        it.javaClass.declaredMethods.flatMap {
                            if (it.returnType.isAssignableFrom(Void.TYPE) || it.returnType == Unit::class.java) {
                                listOf(it)
                            } else {
                                listOf()
                            }
                        }.firstOrNull {
                            return it.parameterTypes[0]
                        }
                        return String::class.java
                    } ?: listener?.let {
                        val parameterized = (it.javaClass.getGenericSuperclass() as? ParameterizedType)
                        // A listener that is not a parameterized subclass yields null here and
                        // falls through to String.
                        parameterized?.actualTypeArguments?.get(0)
                    } ?: String::class.java
                }
                return super.getType(position)
            }
        }
    }
}
