/*
 * Gates entry to a questionnaire by its status. Only status 2 with a non-empty grades list reaches
 * the callback, and every other case shows a toast.
 */
package app.flow

import com.selrevan.mylibrary.ToastUtils
import com.talmedor.bean.QueGradesAndSubjects

/**
 * 问卷状态检查
 */
class QuestionStatusChecker(
    private val callback: (QueGradesAndSubjects) -> Unit
) : (QueGradesAndSubjects) -> Unit {

    override fun invoke(data: QueGradesAndSubjects) {
        // 0、4 管理端撤回 1 未开始 2 可填写 3 已结束 5 已填写完成
        when (data.status) {
            0, 4 -> {
                ToastUtils.showToast("该问卷已被管理端撤回")
            }
            1 -> {
                ToastUtils.showToast("该问卷还未开始")
            }
            2 -> {
                // Status 2 with null or empty grades gets the busy toast instead of the callback.
                if (data.grades.isNullOrEmpty()) {
                    ToastUtils.showToast("服务器繁忙")
                } else {
                    callback(data)
                }
            }
            3 -> {
                ToastUtils.showToast("该问卷已结束")
            }
            5 -> {
                ToastUtils.showToast("该问卷已填写完成")
            }
            else -> {
                // Unlisted statuses, such as 6 or -1, show the same ended message as status 3.
                ToastUtils.showToast("该问卷已结束")
            }
        }
    }
}
