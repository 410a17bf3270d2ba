/*
 * Turns one Message into the display fields of a message list row. The newsType string picks a
 * numeric type, a title, a text color and a background drawable. For homework, score and
 * unrecognized types the title comes from the message itself instead of a string resource. A read
 * message then gets a gray color and background, whatever its type. Missing text fields fall back
 * to empty strings through AppUtils.orDefault.
 */
package app.coupon.choose

import android.graphics.drawable.Drawable
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.Message
import app.dialog.BaseViewModel
import app.util.AppUtils
import com.selrevan.mylibrary.ToastUtils

class MessageItemModel(activity: BaseActivity, val message: Message) : BaseViewModel(activity) {

    val createTime = AppUtils.orDefault(message.createTimeStr, "")
    var newsType = message.newsType
    /**
     * read is true only when the field is non-null and equals 1. Null or any other value means
     * unread.
     */
    var read = message.read != null && message.read == 1
    /**
     * Several news types share one code, such as 2 for clock warnings and teacher comments, and -1
     * marks an unrecognized type.
     */
    var type: Int = 0
    val title: String
    /**
     * Holds a color int, either a hex literal used directly or a value resolved through getColor.
     */
    var textColor: Int
    var background: Drawable
    val content = AppUtils.orDefault(message.messageContent, "")

    init {
        // Every branch assigns title, textColor and background, so these non-null properties are
        // initialized whichever branch runs. A new news type needs its own branch or it falls to
        // else.
        when (newsType) {
            "PX:orderRefund" -> {
                type = 3
                title = ToastUtils.getString(R.string.msg_type_order)
                textColor = -0x7c2413
                background = ToastUtils.getDrawable(R.drawable.tap_bg_blue02)
            }

            "PX:ClassReminder", "PX:UKClassReminder", "PX:StudentClassChange" -> {
                type = 5
                title = ToastUtils.getString(R.string.msg_type_course)
                textColor = ToastUtils.getColor(R.color.color_orange)
                background = ToastUtils.getDrawable(R.drawable.tap_bg_red)
            }

            "PX:ClockWarn" -> {
                type = 2
                title = ToastUtils.getString(R.string.msg_type_homework)
                textColor = ToastUtils.getColor(R.color.them)
                background = ToastUtils.getDrawable(R.drawable.tap_bg_them)
            }

            "PX:StuFeedBackReply" -> {
                type = 1
                title = ToastUtils.getString(R.string.msg_type_feed)
                textColor = ToastUtils.getColor(R.color.text_content)
                background = ToastUtils.getDrawable(R.drawable.tap_bg_black)
            }

            "PX:UKClassCreate" -> {
                type = 4
                title = ToastUtils.getString(R.string.msg_type_online)
                textColor = -0x798309
                background = ToastUtils.getDrawable(R.drawable.tap_bg_purple)
            }

            "PX:TeacherComment" -> {
                type = 2
                title = ToastUtils.getString(R.string.msg_type_teacher)
                textColor = ToastUtils.getColor(R.color.color_yellow)
                background = ToastUtils.getDrawable(R.drawable.tap_bg_yellow)
            }

            "PX:GetCoupon" -> {
                type = 6
                title = ToastUtils.getString(R.string.msg_type_coupon)
                textColor = -0x9a9b
                background = ToastUtils.getDrawable(R.drawable.tap_bg_red1)
            }

            "HWS_PUBLISH", "HWS_CORRECT", "HWS_REJECT" -> {
                type = 8
                title = AppUtils.orDefault(message.title, "")
                textColor = -0x798309
                background = ToastUtils.getDrawable(R.drawable.tap_bg_purple)
            }

            "PX:ScoreEntry" -> {
                type = 7
                title = AppUtils.orDefault(message.title, "")
                textColor = ToastUtils.getColor(R.color.them)
                background = ToastUtils.getDrawable(R.drawable.tap_bg_them)
            }

            else -> {
                type = -1
                title = AppUtils.orDefault(message.title, "")
                textColor = ToastUtils.getColor(R.color.them)
                background = ToastUtils.getDrawable(R.drawable.tap_bg_them)
            }
        }

        // Runs after the when, so the read styling overrides any type's colors. type and title are
        // kept.
        if (read) {
            textColor = ToastUtils.getColor(R.color.text_gray)
            background = ToastUtils.getDrawable(R.drawable.tap_bg_gray)
        }
    }
}
