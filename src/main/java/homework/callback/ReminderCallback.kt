/*
 * Receives homework pop-up reminders, starts RemindDialogActivity with the first one as the "pop"
 * extra when the list is non-empty, and calls onDone in either case.
 */
package homework.callback

import android.content.Intent
import com.selrevan.mylibrary.BaseActivity
import app.net.request.ResultListener
import com.talmedor.homework.activity.RemindDialogActivity
import com.talmedor.homework.bean.HomeworkPop

class ReminderCallback(
        private val activity: BaseActivity,
        private val onDone: () -> Unit
) : ResultListener<ArrayList<HomeworkPop>>() {
    override fun onResult(data: ArrayList<HomeworkPop>) {
        if (data.isNotEmpty()) {
            // Later entries in the list are not shown.
            val pop=data[0]
            val intent=Intent(activity,RemindDialogActivity::class.java)
            intent.putExtra("pop",pop)
            activity.startActivity(intent)
        }
        onDone()
    }
}
