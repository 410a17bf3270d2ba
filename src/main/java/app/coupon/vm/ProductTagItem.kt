package app.coupon.vm

import android.graphics.drawable.Drawable
import app.page.list.ItemAdapter
import com.talmedor.app.student.R
import com.talmedor.bean.SpecialOfferListMode
import lib.common.AppUtils
import lib.ui.view.utils.UIUtils

class ProductTagItem(entity: SpecialOfferListMode.ProductListEntity) : ItemAdapter.AdapterItem() {

    override val layoutId: Int = R.layout.item_tag_text

    override val viewType: Int = 89

    /**
     * Takes the first character of the quarter name, or "无" when the name is null. An empty,
     * non-null name throws.
     */
    val quarterInitial = String(
        charArrayOf(
            entity.quarterName?.first() ?: "无"[0]
        )
    )
    val textColor = UIUtils.getColor(R.color.them)
    val background: Drawable = UIUtils.getDrawable(R.drawable.shape_radius_4_line_them)
    val productName = AppUtils.valueOrDefault(entity.productName, "培训课程")

}
