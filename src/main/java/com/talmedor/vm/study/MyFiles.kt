/*
 * Shows a header with a title, type and file count, followed by one row per file from args. It
 * fills the adapter list synchronously in onCreate, unlike the background build in AllFiles.
 */
package com.talmedor.vm.study

import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner
import com.selrevan.mylibrary.ToastUtils
import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.FileInfo
import com.talmedor.comment.activity.ListActivity
import app.dialog.ToolbarViewModel
import app.coupon.vm.OnlineFileItem
import app.course.detail.ShareFilesHeaderItem
import java.util.ArrayList

class MyFiles(activity: BaseActivity) : ListActivity.ListViewModel(activity) {
    override val titleBar = ToolbarViewModel(activity).apply { titleText = "学习资料" }

    val items = ArrayList<ItemAdapter.AdapterItem>()
    override val contentAdapter = ItemAdapter(items)
    override val placeholder = "暂无学习资料"
    override val icon: Drawable = ToastUtils.getDrawable(R.drawable.ic_empty_curriculum)

    override fun onCreate(owner: LifecycleOwner) {
        val fileInfo = args?.getSerializable("FileInfoList") as ArrayList<FileInfo>
        val title = args?.getString("title") ?: ""
        // getInt returns 0 when the key is absent, and the elvis gives 0 when args is null.
        val type = args?.getInt("type") ?: 0
        // The header is always the first item. Its summary carries the count, so 3 files give
        // "共3份资料".
        items.add(ShareFilesHeaderItem(title, type).apply { summaryText = "共${fileInfo.size}份资料" })
        fileInfo.forEach {
            items.add(OnlineFileItem(activity, true, it))
        }
        // loading follows the input list's emptiness, so an empty list still leaves the header in
        // items.
        loading = fileInfo.isEmpty()
        contentAdapter.notifyDataSetChanged()
    }
}
