package app.dialog

import message.MessageType

/** 消息toast的接口 */
interface MessageCallback {
    fun showToast(message: String?)
    fun showMessage(message: String, type: MessageType?, flag: Boolean)
}
