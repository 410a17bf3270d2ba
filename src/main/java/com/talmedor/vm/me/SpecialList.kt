/*
 * Backs the list of enrolled special courses. The first fill comes from the "list" argument in
 * onCreate, with no request. After that, each onStop marks the list stale, and the next onResume
 * reloads it from the server and replaces its contents. A resume that follows no stop keeps the
 * current rows.
 */
package com.talmedor.vm.me

import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner
import app.page.list.ItemAdapter
import app.net.request.ResultListener
import app.comment.net.HttpCacheRequest
import app.dialog.ToolbarViewModel
import app.session.UserSession
import app.coupon.vm.SpecialOfferGroup
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.SpecialOfferListMode
import com.talmedor.comment.activity.ListActivity
import com.selrevan.mylibrary.ToastUtils

/**
 * 已报名专项课程列表
 */
class SpecialList(activity: BaseActivity) : ListActivity.ListViewModel(activity) {
    val items = arrayListOf<SpecialOfferGroup>()
    /**
     * Set in onStop, then read and reset in onResume, so one reload runs per stop.
     */
    var needsRefresh = false
    // region Property
    override val placeholder: String get() = "暂无已报名课程"
    override val icon: Drawable = ToastUtils.getDrawable(R.drawable.ic_empty_class)
    override val titleBar: ToolbarViewModel = ToolbarViewModel(activity).apply { titleText = "" }
    val adapter: ItemAdapter = ItemAdapter(items, R.layout.item_special, 89)
    override val contentAdapter: ItemAdapter? get() = adapter
    // endregion

    // Shows the list handed over in the arguments
    override fun onCreate(owner: LifecycleOwner) {
        (args?.getSerializable("list") as? ArrayList<SpecialOfferListMode>)?.forEach {
            items.add(SpecialOfferGroup(activity, it))
        }
        loading = items.isEmpty()
        adapter.notifyDataSetChanged()
    }

    // Flags the list for reloading in f()
    override fun onStop(owner: LifecycleOwner) {
        needsRefresh = true
    }

    override fun onResume(owner: LifecycleOwner) {
        if (needsRefresh) {
            // The flag is reset before the request, so a failed reload is not retried until the
            // screen stops again.
            needsRefresh = false
            val studentCode = UserSession.instance.user?.studentCode
            if (studentCode.isNullOrEmpty()) {
                items.clear()
                arrayListOf<SpecialOfferListMode>().forEach {
                    items.add(SpecialOfferGroup(activity, it))
                }
                adapter.notifyDataSetChanged()
                return
            }
            val request = HttpCacheRequest("/px-orderi/bargain/order/list")
            request.join(null)
            request.body = null
            // schoolCode is added only when a user exists; studentCode is already known to be
            // non-empty at this point.
            request.setParams(HashMap<String, String?>().apply {
                set("studentCode", studentCode)
                UserSession.instance.user?.also {
                    set("schoolCode", it.schoolCode)
                }
            })
            // For any code but 401, this clears the list, refreshes the adapter and returns true.
            // For 401 it returns false and keeps the current rows.
            request.interceptor = { code, message ->
                if (code != 401) {
                    items.clear()
                    arrayListOf<SpecialOfferListMode>().forEach {
                        items.add(SpecialOfferGroup(activity, it))
                    }
                    adapter.notifyDataSetChanged()
                    true
                } else {
                    false
                }
            }
            request.executeWithListener(object : ResultListener<ArrayList<SpecialOfferListMode>>() {
                override fun onResult(data: ArrayList<SpecialOfferListMode>) {
                    // Clears the list before adding, so each reload replaces the earlier rows
                    // instead of appending to them.
                    items.clear()
                    data.forEach {
                        items.add(SpecialOfferGroup(activity, it))
                    }
                    adapter.notifyDataSetChanged()
                }
            })
        }
    }
}
