/*
 * Row model for one share-center entry; every display string is derived from the entity once at
 * construction, so later changes to the entity do not show.
 */
package app.coupon.vm

import android.text.TextUtils
import app.util.DateUtils2
import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.MyShareListModel
import com.talmedor.app.student.BR

class ShareCenterItem(val shareEntity: MyShareListModel.ShareListEntity, activity: BaseActivity) :
    ItemAdapter.AdapterItem(activity) {

    override fun getItemType(): Int = R.layout.item_sharecenter

    override fun getBindingVariable(): Int = BR.item

    var shareCode: String = shareEntity.shareCode

    var classPacketName: String = shareEntity.classPacketName

    var gradeName: String = shareEntity.gradeName

    /**
     * Formatted with two decimals using the default locale, so 12.5 shows as "¥12.50".
     */
    var priceText = "¥" + String.format(
        "%.2f",
        shareEntity.classPacketPrice
    )
    var classPacketCode = shareEntity.classPacketCode!!
    var expiryText: String = ""
    /**
     * Throws if quarterName is empty, since substring needs at least one character.
     */
    var quarterInitial = shareEntity.quarterName.substring(0, 1)
    var rewardText = shareEntity.rewardSumMoney.toString() + "元"
    var oldTranslationText = shareEntity.oldTranslationNumber.toString() + "人"
    var newTranslationText = shareEntity.newTranslationNumber.toString() + "人"
    var readingText = shareEntity.readingNumber.toString() + "次"
    var convertText = shareEntity.convertNumber.toString() + "人"
    /**
     * For example, translationNumber 10 and convertNumber 3 give "7人"; a larger convertNumber
     * gives a negative count.
     */
    var remainingText =
        (shareEntity.translationNumber.toInt() - shareEntity.convertNumber.toInt()).toString() + "人"


    /**
     * When both dates are empty the text is the fixed no-deadline string. Otherwise each date that
     * is neither null nor "0" is reformatted from yyyyMMdd to yyyy.MM.dd, with a dash after the
     * begin date, so a begin date on its own ends in "-".
     */
    init {
        if (TextUtils.isEmpty(shareEntity.convertEndDate) &&
            TextUtils.isEmpty(shareEntity.convertBeginDate)
        ) {
            expiryText = "暂无截止时间"
        } else {
            val sb = StringBuffer()
            if (shareEntity.convertBeginDate != null && "0" != shareEntity.convertBeginDate) {
                sb.append(DateUtils2.formatDate(shareEntity.convertBeginDate, "yyyyMMdd", "yyyy.MM.dd") + "-")
            }
            if (shareEntity.convertEndDate != null && "0" != shareEntity.convertEndDate) {
                sb.append(DateUtils2.formatDate(shareEntity.convertEndDate, "yyyyMMdd", "yyyy.MM.dd"))
            }
            expiryText = sb.toString()
        }
    }

}
