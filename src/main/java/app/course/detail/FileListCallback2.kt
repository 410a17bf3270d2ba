/*
 * Handles a file-list result by opening ListActivity with AllFiles and passing the list as a
 * serializable extra under "FileInfoList".
 */
package app.course.detail

import android.os.Bundle
import com.talmedor.bean.FileInfo
import com.talmedor.comment.activity.ListActivity
import com.talmedor.vm.study.AllFiles
import app.net.request.ResultListener

class FileListCallback2(val owner: CourseDetailViewModel) : ResultListener<ArrayList<FileInfo>>(){

    override fun onResult(result: ArrayList<FileInfo>) {
        // owner.activity!! throws if the view model has no activity when the result arrives.
        ListActivity.start(
                owner.activity!!,
                AllFiles::class.java,
                Bundle().apply { putSerializable("FileInfoList", result) }
        )
    }

}
