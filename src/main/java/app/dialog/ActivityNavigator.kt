package app.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.comment.net.DownloadClient
import app.comment.net.HttpCacheRequest
import app.flow.AppUpdateChecker
import app.flow.DownloadProgressListener
import app.flow.FileDownloader
import com.alibaba.fastjson.JSON
import com.j256.ormlite.dao.Dao
import com.selrevan.mylibrary.BaseActivity
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.bean.FileInfo
import com.talmedor.comment.activity.ShareActivity
import com.talmedor.comment.bean.ShareBean
import com.talmedor.db.DownloadDB
import com.talmedor.db.getDao
import com.umeng.analytics.MobclickAgent
import okhttp3.Call
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

/**
 * The app's services around its screens: request codes, the update check, usage events, work off
 * and on the main thread, downloads and opening downloaded files.
 */
object ActivityNavigator {

    /**
     * When the patch check last ran (SystemClock.elapsedRealtime); 0 makes the next start of the
     * main screen check for updates again.
     */
    @JvmField
    var lastCheckTime: Long = 0

    private val mainHandler = Handler(Looper.getMainLooper())

    private val background = Executors.newCachedThreadPool { task ->
        Thread(task, "background").apply { isDaemon = true }
    }

    /** The request code for starting [target] for a result: the same for the same class. */
    @JvmStatic
    fun getRequestCode(target: Class<*>): Int = target.name.hashCode() and 0xFFFF

    /**
     * Asks the server for the newest version of the app and hands it to AppUpdateChecker. With
     * [showToast] (the user asked) the check shows its loading and its answer; without it a failed
     * check stays silent.
     */
    @JvmStatic
    fun navigate(activity: BaseActivity, showToast: Boolean) {
        val info = ToastUtils.getPackageInfo()
        @Suppress("DEPRECATION")
        val params = mapOf("app_name" to info.packageName, "versionCode" to info.versionCode)
        HttpCacheRequest("/api/android/update").apply {
            setParams(params)
            if (showToast) join(activity) else interceptor = { _, _ -> true }
        }.execute(AppUpdateChecker(activity, showToast))
    }

    /** Records a usage event with the analytics SDK. */
    @JvmStatic
    fun onEvent(context: Context, event: String) {
        MobclickAgent.onEvent(context, event)
    }

    @JvmStatic
    fun runInBackground(task: () -> Unit) {
        background.execute(task)
    }

    /** Runs [task] on the main thread: at once when called there, else as soon as it is free. */
    @JvmStatic
    fun runOnUiThread(task: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) task() else mainHandler.post(task)
    }

    /**
     * Where a download of [url] is kept: [fileName] in the app's download folder, or, without a
     * name, a name made from the url (the same url gives the same file).
     */
    @JvmStatic
    fun getFile(url: String, fileName: String?): File {
        val context = ToastUtils.getContext()
        val dir = context.getExternalFilesDir("download") ?: File(context.filesDir, "download")
        val name = if (fileName.isNullOrEmpty()) {
            val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray())
            val ext = url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "")
            String.format("%032x", BigInteger(1, digest)) + if (ext.isEmpty()) "" else ".$ext"
        } else fileName
        return File(dir, name)
    }

    /**
     * Downloads [url] (a full URL or a path of the app's server) to [getFile] and hands the file to
     * [callback] on the main thread. [host] shows the loading while it runs, unless [silent].
     * Without [overwrite] a file that is already there is handed on at once and null returned;
     * else the returned call cancels the download.
     */
    @JvmStatic
    fun download(host: MessageCallback?, url: String, silent: Boolean, fileName: String?, overwrite: Boolean,
                 callback: (File) -> Unit): Call? {
        val file = getFile(url, fileName)
        if (!overwrite && file.exists()) {
            runOnUiThread { callback(file) }
            return null
        }
        val call = Ref.ObjectRef<Call?>()
        call.element = DownloadClient.download(url, file, DownloadProgressListener(if (silent) null else host, callback, call))
        return call.element
    }

    /**
     * Hands the stored download of [info] to [callback]. When there is none (or [redownload] asks
     * for a fresh copy, or its files are gone) the file is downloaded first (from its
     * fileFullPath) and recorded.
     */
    @JvmStatic
    fun openFile(host: MessageCallback, info: FileInfo, redownload: Boolean, callback: (DownloadDB) -> Unit) {
        val dao: Dao<DownloadDB, Any> = DownloadDB::class.java.getDao()
        val id = info.id ?: info.fileFullPath ?: ""
        val stored = try {
            dao.queryForId(id)
        } catch (e: Exception) {
            null
        }
        val paths = stored?.filePath?.split(",")?.filter { it.isNotEmpty() }.orEmpty()
        if (!redownload && stored != null && paths.isNotEmpty() && paths.all { File(it).exists() }) {
            callback(stored)
            return
        }
        val db = stored ?: DownloadDB().apply {
            this.id = id
            fileInfoJson = JSON.toJSONString(info)
        }
        db.filePath = ""
        FileDownloader(host, info, db, dao, callback).startDownload(info.fileFullPath)
    }

    /** Opens the share screen for a web page: its [title] and [url]. */
    @JvmStatic
    fun openWebPage(activity: BaseActivity, title: String, url: String) {
        val bean = ShareBean(shareType = 0, title = title, content = title, url = url)
        ShareActivity.start(activity, bean)
    }
}
