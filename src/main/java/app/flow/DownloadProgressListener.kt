/*
 * Drives a loading dialog through a file download and hands the finished file to onSuccess.
 * progressRef holds the running call. While it is null, progress text is not refreshed and failure
 * toasts are suppressed, but start and finish still update the dialog. Success and failure both
 * dismiss the loading state first, then report.
 */
package app.flow

import android.os.SystemClock
import app.dialog.MessageCallback
import app.net.request.DownloadCallback
import com.lib.core.util.MessageUtils
import com.selrevan.mylibrary.ToastUtils
import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.Call

class DownloadProgressListener(
    private val dialog: MessageCallback?,
    private val onSuccess: (File) -> Unit,
    private val progressRef: Ref.ObjectRef<Call?>
) : DownloadCallback() {

    /**
     * Bytes per mebibyte as a float, 1048576, so progress divides into fractional megabytes.
     */
    private val megabyte = 1.0f * 1024 * 1024
    /**
     * Set at construction, so the first progress refresh waits more than one second after the
     * listener is created.
     */
    private var lastProgressTime: Long = SystemClock.elapsedRealtime()

    override fun onDownloadSuccess(file: File) {
        dialog?.dismissLoading(null)
        onSuccess.invoke(file)
        MessageUtils.log("${file.path}")
    }

    override fun onDownloadFailed(code: Int, e: Throwable?) {
        dialog?.dismissLoading(null)
        // The error toast is shown only while a call is held, and a null throwable gives an empty
        // message.
        if (progressRef.element != null) {
            ToastUtils.showToast("${e?.message ?: ""}")
        }
        MessageUtils.log("${code}")
    }

    override fun onDownloadProgress(current: Long, total: Long) {
        val now = SystemClock.elapsedRealtime()
        // Refresh the progress text at most once per second
        if (progressRef.element != null && now - lastProgressTime > 1000) {
            lastProgressTime = now
            // For example, current 5242880 and total 10485760 render as 5.00M/10.00M.
            dialog?.showLoading(String.format("下载中 %.2fM/%.2fM", current / megabyte, total / megabyte), progressRef.element)
        }
    }

    override fun onDownloadStart() {
        dialog?.showLoading("", progressRef.element)
    }
}
