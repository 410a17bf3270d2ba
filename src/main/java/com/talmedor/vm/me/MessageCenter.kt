/*
 * Backs the message list screen. Every onStart requests the signed-in student's messages again, so
 * returning to the screen reloads it. Both the success handler and the error interceptor clear
 * messages before filling it, so results never pile up across starts. Both also set loading to
 * whether the list ended up empty.
 */
package com.talmedor.vm.me

import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner
import app.page.list.ItemAdapter
import app.comment.net.HttpCacheRequest
import app.dialog.ToolbarViewModel
import app.session.UserSession
import app.coupon.choose.MessageItemModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.MassageList
import com.talmedor.bean.Message
import com.talmedor.comment.activity.ListActivity
import com.selrevan.mylibrary.ToastUtils

/**
 * 消息中心
 */
class MessageCenter(activity: BaseActivity) : ListActivity.ListViewModel(activity) {
    val messages = arrayListOf<MessageItemModel>()
    // region Property
    override val titleBar = ToolbarViewModel(activity).apply { titleText = "" }
    val adapter = ItemAdapter(messages, R.layout.item_message, 89)
    override val contentAdapter: ItemAdapter? get() = adapter
    override val placeholder: String get() = ""
    override val icon: Drawable = ToastUtils.getDrawable(R.drawable.ic_empty_news)
    // endregion

    // Reloads the message list of the current student
    override fun onStart(owner: LifecycleOwner) {
        // With no user signed in, params is null and the request is sent without studentCode.
        val params = UserSession.instance.user?.let {
            hashMapOf("studentCode" to it.studentCode)
        }
        val request = HttpCacheRequest("/px-uci/message/list")
        request.join(activity)
        request.setParams(params)
        // Any error code empties the list, which sets loading to true. The interceptor returns
        // false for every code.
        request.interceptor = { code, message ->
            val items = arrayListOf<Message>()
            messages.clear()
            items.forEach { messages.add(MessageItemModel(activity, it)) }
            loading = messages.isEmpty()
            adapter.notifyDataSetChanged()
            false
        }
        request.execute { list: MassageList ->
            val items = list.messageList ?: arrayListOf()
            messages.clear()
            items.forEach { messages.add(MessageItemModel(activity, it)) }
            loading = messages.isEmpty()
            adapter.notifyDataSetChanged()
        }
    }
}
