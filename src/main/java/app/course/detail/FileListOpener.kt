/*
 * Acts as a status handler that opens the AllFiles list with an empty file list, whatever status
 * arrives. It then reports whether the status is 400 or higher.
 */
package app.course.detail

import android.os.Bundle
import com.talmedor.bean.FileInfo
import com.talmedor.comment.activity.ListActivity
import com.talmedor.vm.study.AllFiles

class FileListOpener (val owner: CourseDetailViewModel): Function2<Int, String, Boolean> {

    override fun invoke(status: Int, message: String):Boolean {
        val list = arrayListOf<FileInfo>()
        ListActivity.start(
                owner.activity!!,
                AllFiles::class.java,
                Bundle().apply { putSerializable("FileInfoList", list) }
        )
        // For example, 404 gives true and 200 gives false.
        return status > 399
    }
}
