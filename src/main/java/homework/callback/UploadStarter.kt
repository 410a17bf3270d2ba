/*
 * Uploads local image files with a storage client once a token and zone arrive, rewriting each
 * uploaded entry of paths in place to zone/key and handing that same list to onComplete. Entries
 * already starting with "http" are counted as done without an upload. A coroutine on the IO
 * dispatcher shows a loading message and suspends until every entry has been counted. It then
 * either calls onComplete or dismisses the loading and shows a failure toast.
 */
package homework.callback

import com.selrevan.mylibrary.ToastUtils
import app.dialog.MessageCallback
import app.comment.net.HttpCacheRequest
import com.qiniu.android.common.FixedZone
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 开始上传图片
 */
class UploadStarter(
        private val context: MessageCallback,
        private val paths: ArrayList<String>,
        private val baseUrl: String,
        private val onComplete: (results: ArrayList<String>) -> Unit
) : (String, String) -> Unit {
    override fun invoke(token: String, zone: String) {
        val config=Configuration.Builder()
        // HTTPS is chosen from the global request base URL, which is separate from the baseUrl
        // field used here as a key prefix.
        config.useHttps(HttpCacheRequest.baseUrl.startsWith("https"))
        // Files go to the app's own server (the base URL setting), not to a fixed storage host.
        config.zone(FixedZone(HttpCacheRequest.baseUrl.trimEnd('/')+"/qiniu/upload"))
        val manager=UploadManager(config.build())
        GlobalScope.launch(Dispatchers.IO) {
            context.showLoading("上传中...",null,false)
            val isSuccess=suspendCoroutine<Boolean> { continuation->
                var result=true
                var index=0
                for (path in paths) {
                    if (!path.startsWith("http")) {
                        // The key is the prefix plus the file name: baseUrl "hw" and path
                        // "/sdcard/x/a.jpg" give "hw/a.jpg".
                        val key=baseUrl+"/"+path.split("/").last()
                        val listener=object : UpCompletionHandler {
                            override fun complete(key: String?,info: ResponseInfo,response: JSONObject?) {
                                synchronized(paths) {
                                    index++
                                    if (info.isOK()) {
                                        // Rewrites the first entry still equal to this path; if
                                        // the same path appears twice, the second callback finds
                                        // the next occurrence because the first has already been
                                        // rewritten.
                                        loop@ for ((i,p) in paths.withIndex())
                                            if (p==path) {
                                                paths[i]=zone+"/"+key
                                                break@loop
                                            }
                                    } else
                                        result=false
                                    // index grows once per entry, so with three entries resume
                                    // fires on the third count, and result is false if any upload
                                    // failed.
                                    if (index==paths.size)
                                        continuation.resume(result)
                                }
                            }
                        }
                        // put reports every outcome through the listener, failures before any
                        // request too (no token, an empty or missing file), so each file still
                        // counts towards completion exactly once.
                        manager.put(File(path),key,token,listener,null)
                    } else {
                        // uploaded files are counted in their completion callback
                        synchronized(paths) {
                            index++
                            if (index==paths.size)
                                continuation.resume(result)
                        }
                    }
                }
            }
            // The loading indicator is dismissed here only on failure.
            if (isSuccess)
                onComplete(paths)
            else {
                context.dismissLoading(null)
                ToastUtils.showToast("上传图片失败！")
            }
        }
    }
}
