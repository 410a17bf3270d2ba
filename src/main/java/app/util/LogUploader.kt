package app.util

import app.kit.ext.ToastUtils
import app.net.request.RequestCallback
import app.net.request.RequestClient

object LogUploader {
    val packageName = ToastUtils.getPackageInfo().packageName
    /**
     * StringBuffer is synchronized, so each append completes without interleaving with another
     * thread.
     */
    private val buffer by lazy { StringBuffer() }

    fun appendLog(log: String) {
        getLogBuffer().append("${log}\n")
    }

    fun uploadLog() {
        val logBuffer = getLogBuffer()
        // Nothing is sent when no lines were logged.
        if (logBuffer.isNotEmpty()) {
            RequestClient.getInstance().post(
                "http://test-app.example/api/android/track",
                mapOf(
                    "ver" to ToastUtils.getPackageInfo().versionName,
                    "app_name" to packageName,
                    "content" to logBuffer.toString()
                ),
                object : RequestCallback<String> {
                    override fun onSuccess(data: String?) {
                        ToastUtils.showToast("提交成功")
                    }

                    override fun onComplete() {
                        // Clears the whole buffer, including lines appended after the post was
                        // sent.
                        getLogBuffer().delete(0, getLogBuffer().length)
                    }
                })
        }
    }

    fun getLogBuffer() = buffer
}
