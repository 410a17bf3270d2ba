/*
 * Contract for showing toasts and for showing or dismissing a loading indicator.
 */
package app.dialog

import okhttp3.Call

/** 消息toast的接口 */
interface MessageCallback {
    fun showToast(message: String?)
    fun showLoading(msg: String, call: Call? = null, cancelable: Boolean = true)
    fun dismissLoading(msg: String?)
}
