package app.dialog

import android.app.Application
import android.os.Build
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The crash reporter. An uncaught exception is written to a report file and sent to [url]; the
 * handler that was there before then ends the app as usual. Started as a thread, it sends the
 * reports that earlier runs could not send. A report is deleted once the server took it.
 */
class CrashHandler(private val app: Application) : Thread("crash-reporter"), Thread.UncaughtExceptionHandler {

    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    private val dir: File get() = File(app.filesDir, "crash")

    init {
        isDaemon = true
    }

    override fun uncaughtException(thread: Thread, error: Throwable) {
        try {
            val report = save(report(thread, error))
            // sent off the crashing thread (the main thread may not use the network), waited for a while
            val sender = Thread { send(report) }
            sender.start()
            sender.join(5000)
        } catch (ignore: Throwable) {
            // the report must never hide the crash itself
        }
        // the platform's handler ends the app; without one (a plain JVM) the trace is printed as the JVM does
        if (previous != null) previous.uncaughtException(thread, error)
        else error.printStackTrace()
    }

    /** Sends the stored reports in the background; each later call sends them again. */
    override fun start() {
        if (state == State.NEW) super.start()
        else Thread(this, "crash-reporter").apply { isDaemon = true }.start()
    }

    override fun run() {
        dir.listFiles()?.sortedBy { it.name }?.forEach { send(it) }
    }

    private fun report(thread: Thread, error: Throwable): String {
        val trace = StringWriter()
        error.printStackTrace(PrintWriter(trace))
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        return "time: $time\nthread: ${thread.name}\ndevice: ${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})\n\n$trace"
    }

    private fun save(report: String): File {
        dir.mkdirs()
        val file = File(dir, "crash-${System.currentTimeMillis()}.txt")
        file.writeText(report)
        return file
    }

    /** Posts the report file as a form (app_name, ver, content); true and deleted when the server took it. */
    @Synchronized
    private fun send(file: File): Boolean {
        val target = url
        if (target.isNullOrEmpty() || !file.exists()) return false
        return try {
            val version = try {
                app.packageManager.getPackageInfo(app.packageName, 0).versionName
            } catch (e: Exception) {
                null
            }
            val form = linkedMapOf("app_name" to app.packageName, "ver" to (version ?: ""), "content" to file.readText())
                    .map { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.joinToString("&")
            val connection = URL(target).openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                connection.outputStream.use { it.write(form.toByteArray(Charsets.UTF_8)) }
                val ok = connection.responseCode in 200..299
                if (ok) file.delete()
                ok
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        @JvmField
        var instance: CrashHandler? = null

        /** Where reports go (a setting points it at the app's server). */
        @JvmField
        var url: String? = null
    }
}
