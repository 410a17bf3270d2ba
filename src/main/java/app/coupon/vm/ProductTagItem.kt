/*
 * Tag model built from one product entry, with no activity passed to the base item. Its values are
 * fixed at construction, so quarterName must be set on the entity before the tag is built.
 */
package app.coupon.vm

import android.graphics.drawable.Drawable
import app.page.list.ItemAdapter
import com.talmedor.app.student.R
import com.talmedor.bean.SpecialOfferListMode
import app.util.AppUtils
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.BR

class ProductTagItem(entity: SpecialOfferListMode.ProductListEntity) : ItemAdapter.AdapterItem() {

    override fun getItemType(): Int = R.layout.item_tag_text

    override fun getBindingVariable(): Int = BR.item

    /**
     * Takes the first character of the quarter name, or "无" when the name is null or empty.
     */
    val quarterInitial = String(
        charArrayOf(
            entity.quarterName?.firstOrNull() ?: "无"[0]
        )
    )
    /**
     * Color and background come from fixed theme resources through ToastUtils, so every tag gets
     * the same look.
     */
    val textColor = ToastUtils.getColor(R.color.them)
    val background: Drawable = ToastUtils.getDrawable(R.drawable.shape_radius_4_line_them)
    val productName = AppUtils.orDefault(entity.productName, "培训课程")

}
