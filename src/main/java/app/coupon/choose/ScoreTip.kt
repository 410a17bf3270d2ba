package app.coupon.choose

import app.dialog.alert.AlertDialogViewModel
import com.talmedor.app.student.BR

/**
 * The tips the score form shows before it is sent: a subject taken without its score or full
 * score, and a score above its full score. The button closes the tip.
 */
enum class ScoreTip(private val text: String) : (AlertDialogViewModel) -> Unit {
    SCORE_MISSING("请填写完整已考科目的成绩和满分"),
    SCORE_TOO_HIGH("成绩不能大于满分");

    override fun invoke(p1: AlertDialogViewModel) {
        p1.message = text
        p1.primaryText = "确定"
        p1.primaryListener = { it.dismiss() }
        p1.notifyPropertyChanged(BR.negative)
    }
}
