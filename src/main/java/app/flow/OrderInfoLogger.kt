/*
 * Error handler for the order info request. For codes above 1 it appends the user, the request
 * parameters and the response text to the log, then uploads it. For every code it then calls f
 * with 2 and returns false.
 */
package app.flow

import app.session.UserSession
import app.util.AppUtils
import app.util.LogUploader
import java.util.HashMap

internal class OrderInfoLogger(params: HashMap<*, *>, f: (Int) -> Unit) : (Int, String) -> (Boolean) {
    private val params: HashMap<*, *>
    private val f: (Int) -> Unit

    init {
        this.params = params
        this.f = f
    }

    override fun invoke(code: Int, s: String): Boolean {
        if (code > 1) {
            LogUploader.appendLog(AppUtils.orDefault(UserSession.instance.user?.toString(), "用户为空"))
            LogUploader.appendLog("/px-orderi/order/info 请求参数:$params 返回结果：$s")
            LogUploader.uploadLog()
        }
        f(2)
        return false
    }
}
