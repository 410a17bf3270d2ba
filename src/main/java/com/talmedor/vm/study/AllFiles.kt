/*
 * Lists every shared file passed in through args, either as one list sorted newest first or
 * grouped by lesson. The list is built off the UI thread and swapped into the adapter's backing
 * list on the UI thread. Grouping keeps "common", then "other", then the lessons in the order of
 * "indexes", each sorted oldest first.
 */
package com.talmedor.vm.study

import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner
import com.selrevan.mylibrary.ToastUtils
import app.dialog.ActivityNavigator
import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.FileInfo
import com.talmedor.comment.activity.ListActivity
import app.dialog.ToolbarViewModel
import app.util.formatDateMinute
import app.course.detail.AllFilesHeader
import app.coupon.vm.OnlineFileItem
import java.util.ArrayList
import java.util.LinkedHashMap

class AllFiles(activity: BaseActivity) : ListActivity.ListViewModel(activity) {
    override val titleBar = ToolbarViewModel(activity).apply { titleText = "所有资料" }

    val items = ArrayList<ItemAdapter.AdapterItem>()
    override val contentAdapter = ItemAdapter(items)
    override val placeholder = "当前还没有资料"
    override val icon: Drawable = ToastUtils.getDrawable(R.drawable.ic_empty_curriculum)

    override fun onCreate(owner: LifecycleOwner) {
        val fileInfo = args?.getSerializable("FileInfoList") as ArrayList<FileInfo>
        val indexes = args?.getStringArrayList("indexes") ?: ArrayList()
        // A local list is filled in the background. The adapter's list is only changed in the
        // runOnUiThread block below.
        ActivityNavigator.runInBackground {
            val items = ArrayList<ItemAdapter.AdapterItem>()
            if (indexes.isEmpty()) {
                // With no lesson indexes, all files are sorted newest first and get no headers.
                fileInfo.sortWith(compareByDescending { it.shareTime })

                fileInfo.forEach {
                    items.add(OnlineFileItem(activity, true, it))
                }
            } else {
                // 按课次分组，未匹配课次的资料归入 other
                val linkedMap = LinkedHashMap<String, ArrayList<FileInfo>>()
                // common and other are inserted before the lesson keys, so LinkedHashMap iterates
                // them first. A repeated index only replaces an empty list at its first position.
                linkedMap["common"] = ArrayList()
                linkedMap["other"] = ArrayList()
                indexes.forEach {
                    linkedMap[it] = ArrayList()
                }
                fileInfo.forEach {
                    val index = it.classItemCode
                    // A file whose classItemCode is "common" or a listed index joins that group.
                    // Any other code, including null, goes to "other".
                    if (linkedMap.containsKey(index)) {
                        linkedMap[index]!!.add(it)
                    } else {
                        linkedMap["other"]!!.add(it)
                    }
                }

                items.add(AllFilesHeader("所有资料"))
                for (e in linkedMap.entries) {
                    // Each group is sorted by shareTime ascending, so element 0 is the earliest
                    // file and supplies the header time.
                    e.value.sortWith(compareBy { it.shareTime })

                    // Only lesson groups that have files get a header. Key "3" gives "第3次课"
                    // followed by a space and the formatted time, or no time when the first
                    // shareTime is null.
                    if (e.key != "common" && e.key != "other" && e.value.isNotEmpty()) {
                        val first = e.value[0]
                        val time = first.shareTime
                        items.add(AllFilesHeader("第${e.key}次课${time?.let { " " + it.formatDateMinute() } ?: ""}"))
                    }

                    e.value.forEach {
                        items.add(OnlineFileItem(activity, true, it))
                    }
                }
            }
            ActivityNavigator.runOnUiThread {
                this@AllFiles.items.clear()
                this@AllFiles.items.addAll(items)
                // loading is set from whether the input list was empty, not from the number of
                // built items.
                loading = fileInfo.isEmpty()
                contentAdapter.notifyDataSetChanged()
            }
        }
    }
}
