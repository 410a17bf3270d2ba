package app.coupon.vm

import com.talmedor.bean.ShareModel
import com.talmedor.comment.activity.ShareActivity
import com.talmedor.comment.bean.ShareBean
import app.session.UserSession

class ShareInviteAction(val item: ShareCenterItem) : Function1<ShareModel, Unit> {

    override fun invoke(model: ShareModel) {
        val data = ShareBean()
        val user = UserSession.instance.user
        data.shareType = 0
        data.setUrl(model.shareUrl)
        // The title takes the first character of the student name and characters 7 to 10 of the
        // mobile. An 11-digit number gives its last four digits. A shorter name or number throws.
        data.title =
            "【" + user!!.studentName!!.substring(0, 1) + "同学推荐" +
            user.mobile!!.substring(7, 11) +
            "】" + item.classPacketName
        data.isShowQQ = false
        data.isShowCopy = true
        data.content = "下载晨光学堂，查看精彩课程！"
        ShareActivity.launch(item.activity!!, data)
    }
}
