/*
 * Backs the downloads screen from the local DownloadDB table rather than the network. onCreate
 * shows a loading indicator and queries the table on a background thread. It builds one
 * DownloadItem per row, then on the UI thread appends them to downloads and runs ListRefreshTask.
 * The same row list is handed to every DownloadRemoveAction and to ListRefreshTask.
 */
package com.talmedor.vm.me

import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner
import app.dialog.ActivityNavigator
import app.page.list.ItemAdapter
import app.dialog.ToolbarViewModel
import app.coupon.vm.DownloadItem
import app.coupon.choose.DownloadRemoveAction
import app.coupon.choose.ListRefreshTask
import com.j256.ormlite.dao.Dao
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.comment.activity.ListActivity
import com.talmedor.db.DownloadDB
import com.talmedor.db.getDao
import com.selrevan.mylibrary.ToastUtils

/**
 * 我的下载
 */
class DownloadCenter(activity: BaseActivity) : ListActivity.ListViewModel(activity) {
    val downloads = arrayListOf<DownloadItem>()
    // region Property
    override val placeholder: String get() = "暂无下载的资料"
    override val icon: Drawable = ToastUtils.getDrawable(R.drawable.ic_empty_curriculum)
    override val titleBar = ToolbarViewModel(activity).apply { titleText = "" }
    val adapter = ItemAdapter(downloads, R.layout.item_download, 89)
    override val contentAdapter: ItemAdapter? get() = adapter
    val dao: Dao<DownloadDB, *> = DownloadDB::class.java.getDao()
    // endregion

    // Reads the stored downloads off the main thread, newest first
    override fun onCreate(owner: LifecycleOwner) {
        activity.showLoading("")
        ActivityNavigator.runInBackground {
            val items: MutableList<DownloadDB> = try {
                // Passing false makes ORMLite sort descending by createTime. A failing query is
                // swallowed and yields an empty list, so the screen shows no rows.
                dao.queryBuilder().orderBy("createTime", false).query()
            } catch (ignore: Exception) {
                mutableListOf()
            }
            val rows = arrayListOf<DownloadItem>()
            items.forEach {
                val action = DownloadRemoveAction(it, this, items)
                rows.add(DownloadItem(activity, it, action))
            }
            // downloads is changed only here, on the UI thread; the background block first builds
            // its rows in a separate list.
            ActivityNavigator.runOnUiThread { downloads.addAll(rows); ListRefreshTask(this, items).invoke() }
        }
    }
}
