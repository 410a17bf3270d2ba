package app.flow

import android.os.SystemClock
import app.dialog.MessageCallback
import app.lib.core.net.DownloadCallback
import app.lib.core.util.MessageUtils
import common.dialog.showLoading
import common.dialog.updateProgress
import common.widget.tip.message.MessageTip
import java.io.File
import kotlin.jvm.internal.Ref
import s.e

class DownloadProgressListener(
    private val dialog: MessageCallback?,
    private val onSuccess: (File) -> Unit,
    private val progressRef: Ref.ObjectRef<e?>
) : DownloadCallback() {

    private val megabyte = 1.0f * 1024 * 1024
    private var lastProgressTime: Long = SystemClock.elapsedRealtime()

    override fun onDownloadSuccess(file: File) {
        onSuccess.invoke(file)
        MessageUtils.log("${file.path}")
    }

    override fun onDownloadFailed(code: Int, e: Throwable?) {
        if (progressRef.element != null) {
            MessageTip.show("${e?.message ?: ""}")
        }
        MessageUtils.log("${code}")
    }

    override fun onDownloadProgress(current: Long, total: Long) {
        val now = SystemClock.elapsedRealtime()
        // Refresh the progress text at most once per second
        if (progressRef.element != null && now - lastProgressTime > 1000) {
            lastProgressTime = now
            dialog?.updateProgress(String.format("", current, total), progressRef.element)
        }
    }

    override fun onDownloadStart() {
        dialog?.showLoading()
    }
}
