/*
 * Callback that stores the received user in SessionHolder.userData and then opens the student info
 * screen. The store happens before navigation, so the value is already set when that screen
 * starts.
 */
package app.specialoffer

import app.comment.net.SessionHolder
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.me.StudentInfoActivity
import com.talmedor.comment.bean.User

class SaveUserAndOpenStudentInfo(private val activity: BaseActivity): (User) -> Unit {
    override fun invoke(user: User) {
        SessionHolder.userData.value = user
        activity.startActivity(StudentInfoActivity::class.java)
    }
}
