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
        data.url = model.shareUrl
        // The title takes the first character of the student name and the last four digits of the
        // mobile (as many as there are).
        data.title =
            "【" + user!!.studentName.orEmpty().take(1) + "同学推荐" +
            user.mobile.orEmpty().takeLast(4) +
            "】" + item.classPacketName
        data.isShowQQ = false
        data.isShowCopy = true
        data.content = "下载晨光学堂，查看精彩课程！"
        ShareActivity.start(item.activity!!, data)
    }
}
