package app.coupon.vm

import com.talmedor.activity.me.ApplicableActivity
import com.talmedor.bean.CouponDetail
import android.text.Spanned
import app.util.AppUtils
import com.talmedor.app.student.BR

/**
 * Fills a coupon row's detail text (its placeholder) with the coupon's rules once they have
 * loaded: scope, channel, the classes it is for or not for; where the coupon names single
 * classes, a link opens them ([ApplicableActivity], type 0 = applicable, 1 = not applicable).
 */
class CouponQueryCallback(val viewModel: CouponItem2) : (CouponDetail) -> Unit {
    override fun invoke(detail: CouponDetail) {
        val text = viewModel.placeholder
        text.clear()
        text.append("使用范围：").append(AppUtils.orDefault(detail.useTargetScopeDesc, "全部课程"))
        detail.useChannelDesc?.takeIf { it.isNotEmpty() }?.let { text.append("\n使用渠道：").append(it) }
        if (detail.haveWhiteRange()) {
            text.append("\n适用：").append(listOfNotNull(detail.useRuleWhiteClassYear, detail.useRuleWhiteClassAreaCodeDesc,
                detail.useRuleWhiteClassGradeDesc, detail.useRuleWhiteClassSubjectDesc, detail.useRuleWhiteClassLabelCodeDesc)
                .filter { it.isNotEmpty() }.joinToString("，"))
        }
        if (detail.haveBlackRange()) {
            text.append("\n不适用：").append(listOfNotNull(detail.useRuleBlackClassYear, detail.useRuleBlackClassAreaCodeDesc,
                detail.useRuleBlackClassGradeDesc, detail.useRuleBlackClassSubjectDesc, detail.useRuleBlackClassLabelCodeDesc)
                .filter { it.isNotEmpty() }.joinToString("，"))
        }
        if (detail.whiteClassCodeExist == 1) appendLink(text, "\n查看适用班级", 0)
        if (detail.blackClassCodeExist == 1) appendLink(text, "\n查看不适用班级", 1)
        viewModel.notifyPropertyChanged(BR.tip)
    }

    private fun appendLink(text: android.text.SpannableStringBuilder, label: String, type: Int) {
        val start = text.length + 1
        text.append(label)
        text.setSpan(CouponItem2.ClickSpan {
            // Only my own usable coupons offer choosing a class from there.
            ApplicableActivity.start(viewModel.activity!!, type, viewModel.coupon.couponSetCode.orEmpty(),
                viewModel.type == -1 && viewModel.statusCode == 10)
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
