/*
 * Wraps one Article as a list row that the item adapter binds to the item_article layout through
 * the item variable.
 */
package app.coupon.vm

import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.Article
import com.talmedor.app.student.BR

class ArticleItem(activity: BaseActivity, val article: Article) : ItemAdapter.AdapterItem(activity) {
    override fun getItemType() = R.layout.item_article
    override fun getBindingVariable() = BR.item
}
