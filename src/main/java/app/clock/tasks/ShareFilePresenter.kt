/*
 * Backs a share screen. It reads a title and a file path from the intent extras, clears the
 * toolbar's left text and shows a share icon. A click on the toolbar message starts the share
 * activity with these values.
 */
package app.clock.tasks

import android.view.View
import app.dialog.ToolbarViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.comment.activity.ShareActivity
import com.talmedor.comment.bean.ShareBean
import com.selrevan.mylibrary.ToastUtils

class ShareFilePresenter(activity: BaseActivity) : ToolbarViewModel(activity) {

    var title: String? = null
    var filePath: String? = null

    init {
        this.activity?.intent?.extras?.run {
            title = getString("title")
            filePath = getString("filePath")
        }
        leftText = ""
        icon = ToastUtils.getDrawable(R.drawable.ic_share)
    }

    override fun onMessageClick(v: View?) {
        // Either field may still be null if its extra was absent, and it is copied into the bean
        // unchanged.
        val bean = ShareBean()
        bean.title = title
        bean.imagePath = filePath
        bean.shareType = 1
        ShareActivity.start(activity!!, bean)
    }
}
