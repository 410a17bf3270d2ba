/*
 * Presents one feedback entry with its first reply, and measures both texts at construction to
 * decide whether each runs past two lines. countLines lays the text out with a StaticLayout at a
 * fixed 12dp text size and the screen width less 70dp. Both values are computed once in the
 * companion.
 */
package app.coupon.vm

import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.FeedBackModel
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.BR

class FeedbackItem(model: FeedBackModel, activity: BaseActivity):ItemAdapter.AdapterItem(activity){
    override fun getItemType() = R.layout.item_faceback
    override fun getBindingVariable() = BR.item

    var replies: List<FeedBackModel.ReplyListBean> = model.replyList?: ArrayList()
    var feedback=model.feedback
    var createTime = model.createTime
    var remark = ""
    var replyTime = ""
    var remarkMultiline = false
    var expanded = false
    var feedbackMultiline = false
    var collapsed = false

    init{
        // Only the first reply is shown. With no replies, remark and replyTime stay empty and
        // remarkMultiline stays false.
        if(replies.size > 0){
            val fistReply=replies[0]
            remark=fistReply.remark
            replyTime=fistReply.replyTime
            remarkMultiline = countLines(remark) > 2
        }
        feedbackMultiline = countLines(feedback) > 2
    }

    /**
     * Returns how many lines the text wraps to at the shared width; the init block treats more
     * than 2 as multiline.
     */
    fun countLines(text:String):Int{
        val textPainter = TextPaint(Paint.ANTI_ALIAS_FLAG).also {
            it.textSize = textSize
        }
        val staticLayout = StaticLayout(text, textPainter, contentWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        return staticLayout.lineCount
    }

    companion object{
        /**
         * Shared by all instances and computed when the companion is first loaded.
         */
        private val contentWidth=ToastUtils.getScreenWidth()-ToastUtils.dp2px(70f)
        private val textSize=ToastUtils.dp2px(12f).toFloat()
    }

}
