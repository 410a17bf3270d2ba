/*
 * Handles a file-list result. An empty list only shows a no-files toast. Otherwise it opens the
 * AllFiles list page, passing the files and the item codes of all rows on the detail screen.
 */
package app.course.detail

import android.os.Bundle
import com.talmedor.bean.FileInfo
import com.talmedor.comment.activity.ListActivity
import com.talmedor.vm.study.AllFiles
import app.net.request.ResultListener
import com.selrevan.mylibrary.ToastUtils

class FileListCallback(private val viewModel: ClassDetailViewModel) : ResultListener<ArrayList<FileInfo>>() {
    override fun onResult(data: ArrayList<FileInfo>) {
        val list = data

        if (list.isEmpty()) {
            ToastUtils.showToast("暂无资料哦")
        } else {
            //跳转到文件浏览页
            val indexes = viewModel.items.map { it.courseItem.itemCode } as ArrayList
            val bundle = Bundle()
            bundle.putSerializable("FileInfoList", list)
            bundle.putStringArrayList("indexes", indexes)
            ListActivity.start(viewModel.activity!!, AllFiles::class.java, bundle)
        }
    }
}
