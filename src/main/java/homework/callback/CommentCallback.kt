/*
 * Parses the message body as CommentData JSON and passes the result to the given function; the
 * code is ignored and true is always returned.
 */
package homework.callback

import com.alibaba.fastjson.JSON
import com.talmedor.comment.bean.CommentData

class CommentCallback(private val onParsed: (CommentData?) -> Unit) : (Int, String?) -> Boolean {
    override fun invoke(code: Int, msg: String?): Boolean {
        var data: CommentData?=null
        try {
            data=JSON.parseObject(msg,CommentData::class.java)
        } catch (e: Exception) { }
        // an unparseable body is passed on as null
        onParsed(data)
        return true
    }
}
