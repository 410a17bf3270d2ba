/*
 * Loads the current student's unanswered homework from the server and shows it as a list, one row
 * per returned job, with a title bar and an empty-state text and icon. onCreate builds a cached
 * request keyed by the student code and passes the same callback to both the interceptor and the
 * async execution. That callback rebuilds the backing list and refreshes the adapter.
 */
package com.talmedor.homework.vm

import android.graphics.drawable.Drawable
import app.comment.net.HttpCacheRequest
import app.dialog.ToolbarViewModel
import com.talmedor.app.student.R
import app.base.RequestUtils
import homework.callback.ListResultCallback
import homework.callback.ResultCallback
import app.homework.JobHeaderModel
import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.comment.activity.ListActivity
import com.talmedor.homework.bean.Job
import com.selrevan.mylibrary.ToastUtils
import androidx.lifecycle.LifecycleOwner

class HomeworkList(activity: BaseActivity) : ListActivity.ListViewModel(activity) {

    override val titleBar = ToolbarViewModel(activity).apply {
        titleText = "待提交作业"
    }

    override val contentAdapter: ItemAdapter
    override val placeholder: String
        get() = "暂无课后作业"
    override val icon: Drawable

    private val items: ArrayList<JobHeaderModel> = ArrayList()

    init {
        // The adapter is given items, the same list that onCreate refills in place before calling
        // notifyDataSetChanged.
        contentAdapter = ItemAdapter(items, R.layout.item_homework, 89)
        icon = ToastUtils.getDrawable(R.drawable.ic_empty_curriculum)
    }

    /**列表加载作业**/
    override fun onCreate(owner: LifecycleOwner) {
        // Clearing first means each run of the callback replaces the rows instead of appending, so
        // a repeated delivery never duplicates jobs.
        val callback: (ArrayList<Job>) -> Unit = {
            items.clear()
            for (job in it) {
                items.add(JobHeaderModel(activity, job))
            }
            loading = items.isEmpty()
            contentAdapter.notifyDataSetChanged()
        }
        val stuCode = RequestUtils.getStudentCode()
        val params =  hashMapOf("studentCode" to stuCode)
        val request = HttpCacheRequest("/hws/hw-answer/unanswered-homework")
        request.join(activity)
        request.body = null
        request.setParams(params)
        request.useCache = true
        request.interceptor = ResultCallback(callback)
        request.executeAsync(ListResultCallback(callback))
    }
}
