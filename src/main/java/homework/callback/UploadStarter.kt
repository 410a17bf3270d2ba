package homework.callback

import app.util.AppUtils
import app.util.ToastUtils
import app.dialog.MessageCallback
import app.comment.net.HttpCacheRequest
import app.base.RequestUtils
import d.p.a.a.g
import d.p.a.c.j
import d.p.a.c.q_2
import d.p.a.c.t.a
import d.p.a.d.b
import d.p.a.d.m
import d.p.a.d.o_2
import d.p.a.d.r_2
import d.p.a.d.s_2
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
        val config=b.a()
        config.e=HttpCacheRequest.baseUrl.startsWith("https")
        val manager=s_2(b(config,null))
        GlobalScope.launch(Dispatchers.IO) {
            context.showMessage("上传中...",null,false)
            // Suspends until every path has been counted once. resume must run exactly once, on
            // the count that reaches paths.size.
            val isSuccess=suspendCoroutine<Boolean> { continuation->
                var result=true
                var index=0
                for (path in paths) {
                    // Paths already starting with http are counted without uploading and kept
                    // unchanged.
                    if (!path.startsWith("http")) {
                        // Key is baseUrl plus the file name. For example, "img" and
                        // "/sdcard/a/p.jpg" give "img/p.jpg".
                        val key=baseUrl+"/"+path.split("/").last()
                        val listener=object : m {
                            override fun a(key: String?,info: q_2,response: JSONObject?) {
                                index++
                                if (info.d()) {
                                    // Replaces the first entry still equal to this path, mutating
                                    // the caller's list, so onComplete receives zone/key in place
                                    // of local paths. Duplicate paths each replace a separate
                                    // entry.
                                    loop@ for ((i,p) in paths.withIndex())
                                        if (p==path) {
                                            paths[i]=zone+"/"+key
                                            break@loop
                                        }
                                } else
                                    result=false
                                if (index==paths.size)
                                    continuation.resume(result)
                            }
                        }
                        val file=File(path)
                        val parsedToken=o_2.a(token)
                        // Checked in order: empty token, token rejected by o_2.a, then an empty or
                        // missing file, since File.length() is 0 for both.
                        val errorCode=if (token!="") null else "no token"
                        val errorInfo=if (errorCode!=null) {
                            q_2.a(null,null,-4,"","","","","","",80,0,0,
                                    errorCode,parsedToken,0)
                        } else if (o_2.a(parsedToken)) {
                            q_2.a("invalid token")
                        } else if (file.length()==0L) {
                            q_2.a(null,null,-6,"","","","","","",80,0,0,
                                    "file or data size is zero", parsedToken,0)
                        } else null
                        if (errorInfo!=null)
                            // Errors go through the same listener so the file still counts towards
                            // completion.
                            listener.a(key,errorInfo,null)
                        else {
                            val currentConfig=manager.a_4
                            var cacheValid=false
                            // The refresh is skipped only when a cached entry matches the local IP
                            // and key id and is at most currentConfig.m seconds old. For example,
                            // 90000 ms elapsed counts as 90.
                            if (j.e_3.get()!=null) {
                                val currentTimestamp=System.currentTimeMillis().toString()
                                val currentIpAddress=RequestUtils.getLocalIpAddress()
                                val currentKeyId=RequestUtils.parseSignScope(token)
                                if (currentIpAddress!=null && currentKeyId!=null) {
                                    val cache=j.e_3.get() as a?
                                    if (cache!=null && cache.a_4!=null) {
                                        val elapsed=(currentTimestamp.toLong()-cache.a_4.toLong())/1000L
                                        cacheValid=currentIpAddress==cache.b && elapsed<=currentConfig.m &&
                                               currentKeyId==cache.c
                                    }
                                }
                            }
                            if (!cacheValid) {
                                // Runs in the background; the upload below does not wait for it.
                                val refreshThread=Thread(d.p.a.d.q_2(manager,token))
                                refreshThread.start()
                            }
                            val eventBuilder=d.p.a.a.f.b()
                            val options=g(eventBuilder)
                            options.a("up_type","uc_query")
                            currentConfig.k.a(options,token,r_2(manager,file,listener,key,parsedToken,null))
                        }
                    } else {
                        // uploaded files are counted in their completion callback
                        index++
                        if (index==paths.size)
                            continuation.resume(result)
                    }
                }
            }
            // On success paths holds the rewritten list and the message is not dismissed here. On
            // failure it is dismissed before the toast.
            if (isSuccess)
                onComplete(paths)
            else {
                AppUtils.dismissMessage(context)
                ToastUtils.showToast("上传图片失败！")
            }
        }
    }
}
