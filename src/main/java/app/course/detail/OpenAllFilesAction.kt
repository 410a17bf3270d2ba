/*
 * Receives a status code and message. It shows a no-files toast when its file list is empty,
 * otherwise it opens the AllFiles page with the row item codes. It answers true for any code
 * except 400.
 */
package app.course.detail

import android.os.Bundle
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.comment.activity.ListActivity
import com.talmedor.vm.study.AllFiles

class OpenAllFilesAction(private val viewModel: ClassDetailViewModel) : (Int, String) -> Boolean {
    override fun invoke(code: Int, message: String): Boolean {
        val list: ArrayList<Any> = arrayListOf()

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

        // Only code 400 gives false; for example 404 or 200 both give true.
        return code != 400
    }
}
