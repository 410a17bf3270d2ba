package app.coupon.choose

import android.graphics.drawable.Drawable
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.Message
import app.dialog.BaseViewModel
import app.util.AppUtils
import app.util.UIUtils

class MessageItemModel(activity: BaseActivity, val message: Message) : BaseViewModel(activity) {

    val createTime = AppUtils.orDefault(message.createTimeStr, "")
    var newsType = message.newsType
    var read = message.read != null && message.read == 1
    var type: Int = 0
    val title: String
    var textColor: Int
    var background: Drawable
    val content = AppUtils.orDefault(message.messageContent, "")

    init {
        when (newsType) {
            "PX:orderRefund" -> {
                type = 3
                title = UIUtils.getString(R.string.msg_type_order)
                textColor = -0x7c2413
                background = UIUtils.getDrawable(R.drawable.tap_bg_blue02)
            }

            "PX:ClassReminder", "PX:UKClassReminder", "PX:StudentClassChange" -> {
                type = 5
                title = UIUtils.getString(R.string.msg_type_course)
                textColor = UIUtils.getColor(R.color.color_orange)
                background = UIUtils.getDrawable(R.drawable.tap_bg_red)
            }

            "PX:ClockWarn" -> {
                type = 2
                title = UIUtils.getString(R.string.msg_type_homework)
                textColor = UIUtils.getColor(R.color.them)
                background = UIUtils.getDrawable(R.drawable.tap_bg_them)
            }

            "PX:StuFeedBackReply" -> {
                type = 1
                title = UIUtils.getString(R.string.msg_type_feed)
                textColor = UIUtils.getColor(R.color.text_content)
                background = UIUtils.getDrawable(R.drawable.tap_bg_black)
            }

            "PX:UKClassCreate" -> {
                type = 4
                title = UIUtils.getString(R.string.msg_type_online)
                textColor = -0x798309
                background = UIUtils.getDrawable(R.drawable.tap_bg_purple)
            }

            "PX:TeacherComment" -> {
                type = 2
                title = UIUtils.getString(R.string.msg_type_teacher)
                textColor = UIUtils.getColor(R.color.color_yellow)
                background = UIUtils.getDrawable(R.drawable.tap_bg_yellow)
            }

            "PX:GetCoupon" -> {
                type = 6
                title = UIUtils.getString(R.string.msg_type_coupon)
                textColor = -0x9a9b
                background = UIUtils.getDrawable(R.drawable.tap_bg_red1)
            }

            "HWS_PUBLISH", "HWS_CORRECT", "HWS_REJECT" -> {
                type = 8
                title = AppUtils.orDefault(message.title, "")
                textColor = -0x798309
                background = UIUtils.getDrawable(R.drawable.tap_bg_purple)
            }

            "PX:ScoreEntry" -> {
                type = 7
                title = AppUtils.orDefault(message.title, "")
                textColor = UIUtils.getColor(R.color.them)
                background = UIUtils.getDrawable(R.drawable.tap_bg_them)
            }

            else -> {
                type = -1
                title = AppUtils.orDefault(message.title, "")
                textColor = UIUtils.getColor(R.color.them)
                background = UIUtils.getDrawable(R.drawable.tap_bg_them)
            }
        }

        if (read) {
            textColor = UIUtils.getColor(R.color.text_gray)
            background = UIUtils.getDrawable(R.drawable.tap_bg_gray)
        }
    }
}
