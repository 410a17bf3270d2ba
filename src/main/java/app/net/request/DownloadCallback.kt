package app.net.request

import java.io.File

/** Callbacks of a DownloadClient download, all on the main thread. */
abstract class DownloadCallback {
    open fun onDownloadStart() {}

    /** Bytes written so far, of total (-1 when the server does not say). */
    open fun onDownloadProgress(current: Long, total: Long) {}

    abstract fun onDownloadSuccess(file: File)

    /** The HTTP status (-1 for a network or file failure) and the cause. */
    abstract fun onDownloadFailed(code: Int, e: Throwable?)
}
