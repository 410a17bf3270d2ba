/*
 * Holds one subject's score entry and keeps three flags in step with it: inputValid for the score,
 * scoreWithinMax for the full score, and scored for whether the exam was taken. The setters call
 * each other, so setting the full score can revalidate the score and vice versa. numberPattern is
 * the shared numeric rule. Construction calls setScored, which resets both the score and the full
 * score from the question.
 */
package app.coupon.vm

import androidx.databinding.Bindable
import app.page.list.ItemAdapter
import com.talmedor.app.student.R
import com.talmedor.bean.QueSubject
import com.selrevan.mylibrary.ToastUtils
import app.util.AppUtils
import com.talmedor.app.student.BR

class ScoreItem(val question: QueSubject): ItemAdapter.AdapterItem() {
    override fun getItemType() = R.layout.item_score
    override fun getBindingVariable() = BR.item

    val title = AppUtils.orDefault(question.name, "未知")

    @Bindable
    fun getScored() = scored
    private var scored = true

    fun setScored(scored: Boolean) {
        // Switching to not taken fills both fields with the not-taken marker, which every check
        // accepts as valid. Switching to taken clears the score and reloads the full score.
        this.scored = scored
        notifyPropertyChanged(BR.editable)
        notifyPropertyChanged(BR.enableText)
        // The score is set before the full score, so at that moment fullScore still holds its
        // previous value.
        setScoreInput(if (scored) "" else "未考")
        setFullScore( if (scored) {
            // A null or zero maxScore gives an empty full score, which then fails numberPattern.
            val maxScore = question.maxScore ?: 0f
            "$maxScore".let { str ->
                if (maxScore != 0f) {
                    if (str.endsWith(".0")) {
                        // Strips a trailing ".0"; e.g. 100.0 becomes "100", while 92.5 stays
                        // "92.5".
                        str.substring(0..str.length - 3)
                    } else {
                        str
                    }
                } else {
                    ""
                }
            }
        } else {
            "未考"
        })
    }

    @Bindable
    fun getScoreInput() = scoreInput
    private var scoreInput = ""

    fun setScoreInput(scoreInput: String) {
        // A score is valid when it is the marker, or when it matches numberPattern and does not
        // exceed a positive numeric full score. E.g. 95 against 100 is valid; 105 against 100
        // shows a toast and is invalid.
        this.scoreInput = scoreInput
        notifyPropertyChanged(BR.score)
        setInputValid(if (scoreInput == "未考") {
            true
        } else if (scoreInput.matches(numberPattern)) {
            // With a non-numeric full score, the score still counts as valid but the full score is
            // marked invalid.
            if (!fullScore.matches(numberPattern)) {
                setScoreWithinMax(false)
                true
            } else {
                // A full score of 0 also accepts the score and marks the full score invalid.
                if (fullScore.toFloatOrNull() != 0f) {
                    if ((scoreInput.toFloatOrNull() ?: 0f) > (fullScore.toFloatOrNull() ?: 0f)) {
                        ToastUtils.showToast("成绩不能大于$fullScore")
                        false
                    } else {
                        setScoreWithinMax(true)
                        true
                    }
                } else {
                    setScoreWithinMax(false)
                    true
                }
            }
        } else {
            // Hints only when a dot follows the first character and at least two characters come
            // after it; e.g. "92.55" shows the hint, while "92." does not.
            val dot = scoreInput.indexOf('.')
            if (dot > 0 && dot < scoreInput.length - 2) {
                ToastUtils.showToast("限小数点后一位")
            }
            false
        })
    }

    @Bindable
    fun getInputValid() = inputValid
    private var inputValid = false

    fun setInputValid(inputValid: Boolean) {
        this.inputValid = inputValid
        notifyPropertyChanged(BR.scoreChecked)
    }

    @Bindable
    fun getFullScore() = fullScore
    private var fullScore = ""

    fun setFullScore(fullScore: String) {
        // A full score is valid when it is the marker or a positive value matching numberPattern.
        // A valid value also updates inputValid against the current score.
        this.fullScore = fullScore
        notifyPropertyChanged(BR.maxScore)
        setScoreWithinMax(if (fullScore == "未考") {
            true
        } else {
            if (!fullScore.matches(numberPattern)) {
                val dot = fullScore.indexOf('.')
                if (dot > 0 && dot < fullScore.length - 2) {
                    ToastUtils.showToast("限小数点后一位")
                }
                false
            } else {
                if (fullScore.toFloatOrNull() == 0f) {
                    ToastUtils.showToast("满分必须大于0")
                    false
                } else {
                    when {
                        // A non-numeric score, including the empty one left by setScored, keeps
                        // the full score valid but marks the score invalid.
                        !scoreInput.matches(numberPattern) -> {
                            setInputValid(false)
                            true
                        }
                        (scoreInput.toFloatOrNull() ?: 0f) > (fullScore.toFloatOrNull() ?: 0f) -> false
                        else -> {
                            setInputValid(true)
                            true
                        }
                    }
                }
            }
        })
    }

    @Bindable
    fun getScoreWithinMax() = scoreWithinMax
    private var scoreWithinMax = false

    fun setScoreWithinMax(scoreWithinMax: Boolean) {
        this.scoreWithinMax = scoreWithinMax
        notifyPropertyChanged(BR.maxScoreChecked)
    }

    // runs after all fields above are initialised
    init {
        // A question test value of 1 starts the item as not taken; any other value starts it as
        // taken.
        setScored(question.test != 1)
    }

    companion object {
        /**
         * One or more digits, optionally a dot and one digit, e.g. "95" and "92.5" match;
         * "92.55" and "" do not.
         */
        private val numberPattern = "^[0-9]+(\\.\\d)?$".toRegex()
    }
}
