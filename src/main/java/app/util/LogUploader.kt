/*
 * Collects log lines in memory and sends them in one request. appendLog adds a line ending in a
 * newline to a shared buffer. uploadLog posts the collected text with the app's version name and
 * package name, and shows a toast when the server reports success.
 */
package app.util

import com.selrevan.mylibrary.ToastUtils
import app.net.request.BaseResponseHandler
import app.net.request.HttpManager

object LogUploader {
    val packageName = ToastUtils.getPackageInfo().packageName
    /**
     * StringBuffer methods are synchronized, so appends from several threads do not interleave
     * within a call.
     */
    private val buffer by lazy { StringBuffer() }

    fun appendLog(log: String) {
        getLogBuffer().append("${log}\n")
    }

    fun uploadLog() {
        val logBuffer = getLogBuffer()
        // An empty buffer sends no request.
        if (logBuffer.isNotEmpty()) {
            val content = logBuffer.toString()
            // Only the lines sent here leave the buffer; lines appended while the upload is in
            // flight stay for the next one.
            logBuffer.delete(0, content.length)
            HttpManager.getInstance().post(
                "/api/android/track",
                mapOf(
                    "ver" to ToastUtils.getPackageInfo().versionName,
                    "app_name" to packageName,
                    "content" to content
                ),
                object : BaseResponseHandler() {
                    override fun onSuccess(result: Any?) {
                        ToastUtils.showToast("提交成功")
                    }
                })
        }
    }

    fun getLogBuffer() = buffer
}
