package app.util

import android.app.Activity
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.comment.activity.ShareActivity
import com.talmedor.comment.bean.ShareBean
import java.io.File

/**
 * The app's files: where temporary files go, the MIME type of an extension, and the share of an
 * audio file's link.
 */
object FileUtils {

    /**
     * MIME types by lowercase extension (without the dot), for opening a downloaded file in
     * another app.
     */
    @JvmField
    val MIME_TYPES: Map<String, String> = object : HashMap<String, String>() {
        init {
            put("doc", "application/msword")
            put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
            put("xls", "application/vnd.ms-excel")
            put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
            put("ppt", "application/vnd.ms-powerpoint")
            put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation")
            put("pdf", "application/pdf")
            put("txt", "text/plain")
            put("zip", "application/zip")
            put("rar", "application/x-rar-compressed")
            put("png", "image/png")
            put("jpg", "image/jpeg")
            put("jpeg", "image/jpeg")
            put("bmp", "image/bmp")
            put("mp3", "audio/mpeg")
            put("wma", "audio/x-ms-wma")
            put("mp4", "video/mp4")
        }
    }

    /**
     * The app's cache folder, ending with a separator, so a file name can be put after it.
     */
    @JvmStatic
    fun getCacheDir(): String {
        val context = ToastUtils.getContext()
        val dir = context.externalCacheDir ?: context.cacheDir
        dir.mkdirs()
        return dir.path + File.separator
    }

    /**
     * A new file [name] in the folder [dir] under the cache folder (the cache folder itself when
     * [dir] is empty); its folders are made, the file itself is not.
     */
    @JvmStatic
    fun createFile(dir: String, name: String): File {
        val folder = if (dir.isEmpty()) File(getCacheDir()) else File(getCacheDir(), dir)
        folder.mkdirs()
        return File(folder, name)
    }

    /**
     * Shares the link [url] of the audio file [fileName] (as music).
     */
    @JvmStatic
    fun openMusicFile(activity: Activity, fileName: String, url: String) {
        ShareActivity.start(activity, ShareBean(shareType = 2, title = fileName, content = fileName, url = url))
    }
}
