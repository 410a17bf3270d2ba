/*
 * Downloads a URL into a local file on OkHttp's background thread and reports every step to a
 * DownloadCallback on the main thread. download builds and enqueues the call and posts the start.
 * The response callback then streams the body into a part file, posts progress along the way, and
 * finally renames the part file onto the target or reports a failure.
 */
package app.comment.net

import android.os.Handler
import android.os.Looper
import app.net.request.DownloadCallback
import app.net.request.HttpManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/** Downloads a file (a path under HttpCacheRequest.baseUrl or a full URL) with HttpManager's client. */
object DownloadClient {
    /**
     * Every callback goes through this handler, so callers may touch views from any of them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Writes the reply to a part file beside [file] and renames it to [file] when complete, so a
     * broken download never leaves a half file under the real name. The returned call cancels it.
     */
    @JvmStatic
    fun download(url: String, file: File, callback: DownloadCallback): Call {
        // Any URL starting with "http", including "https", is used as is; a path such as
        // "/files/a.mp4" becomes baseUrl + "/files/a.mp4".
        val fullUrl = if (url.startsWith("http")) url else HttpCacheRequest.baseUrl + url
        val call = HttpManager.getInstance().client.newCall(Request.Builder().url(fullUrl).get().build())
        // Posted before the call is enqueued, so the handler's queue delivers the start before any
        // progress, success or failure.
        mainHandler.post { callback.onDownloadStart() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { callback.onDownloadFailed(-1, e) }
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (!it.isSuccessful) {
                        // The code is read here because the response is closed once use ends.
                        val code = it.code()
                        mainHandler.post { callback.onDownloadFailed(code, IOException("HTTP $code")) }
                        return
                    }
                    val part = File(file.path + ".part")
                    try {
                        file.absoluteFile.parentFile?.mkdirs()
                        val body = it.body()!!
                        // contentLength is -1 when the length is unknown, so current == total
                        // never holds and only the 200 ms timer posts progress.
                        val total = body.contentLength()
                        var current = 0L
                        var lastPost = 0L
                        body.byteStream().use { input ->
                            part.outputStream().use { output ->
                                val buffer = ByteArray(8192)
                                while (true) {
                                    val n = input.read(buffer)
                                    if (n < 0) break
                                    output.write(buffer, 0, n)
                                    current += n
                                    val now = System.currentTimeMillis()
                                    // This posts progress at most every 200 ms, plus the last
                                    // chunk when the length is known.
                                    if (now - lastPost >= 200 || current == total) {
                                        lastPost = now
                                        // The posted lambda runs later, so it needs a copy of
                                        // current, which keeps growing.
                                        val done = current
                                        mainHandler.post { callback.onDownloadProgress(done, total) }
                                    }
                                }
                            }
                        }
                        // Any earlier file of that name is removed before the part file takes its
                        // name.
                        if (file.exists()) file.delete()
                        if (!part.renameTo(file)) throw IOException("cannot write $file")
                        mainHandler.post { callback.onDownloadSuccess(file) }
                    } catch (e: Exception) {
                        // A broken or cancelled copy leaves no part file behind; -1 marks an error
                        // that has no HTTP status.
                        part.delete()
                        mainHandler.post { callback.onDownloadFailed(-1, e) }
                    }
                }
            }
        })
        // Cancelling the call before a reply makes OkHttp call onFailure, while cancelling it
        // mid-stream makes the read throw; both end in onDownloadFailed with -1.
        return call
    }
}
