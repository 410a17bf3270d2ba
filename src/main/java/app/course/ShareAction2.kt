/*
 * Callback that receives a share URL and opens the share screen for the current class. It uses the
 * class name as the title, shows QQ and hides the copy option.
 */
package app.course

import com.talmedor.comment.activity.ShareActivity
import com.talmedor.comment.bean.ShareBean

internal class ShareAction2(private val owner: CourseDetailViewModel) : (String) -> Unit {

    override fun invoke(shareUrl: String) {
        val bean = ShareBean().apply {
            title = owner.adapter.classDetail.className
            content = "下载示例师生，查看精彩课程！"
            isShowQQ = true
            url = shareUrl
            shareType = 0
            isShowCopy = false
        }
        // Needs the view model to still be attached to an activity.
        ShareActivity.start(owner.activity!!, bean)
    }

}
