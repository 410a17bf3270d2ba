/*
 * Header text for a job. The name and time fall back to "未知", and a missing or non-numeric
 * csItemSort shows as lesson 1 in Chinese numerals.
 */
package app.homework

import app.dialog.ToolbarViewModel
import app.util.toChineseNumber
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.homework.bean.Job
import app.util.AppUtils

class JobHeaderModel(activity: BaseActivity, val job: Job) : ToolbarViewModel(activity) {
    val title = AppUtils.orDefault(job.className, "未知")
    val sortText =  "第${(job.csItemSort?.toIntOrNull() ?: 1).toChineseNumber()}次课"
    val timeText = AppUtils.orDefault(job.csItemTime, "未知")
}
