/*
 * Appends a page of articles to the view model's list without clearing it, unlike the listener
 * inside loadContent, which clears first. A null list counts as empty, and hasMore stays true
 * while page differs from total_page, e.g. page 2 of 3.
 */
package app.home2

import app.net.request.ResultListener
import app.coupon.vm.ArticleItem
import com.talmedor.bean.Article
import com.talmedor.bean.Pagination
import com.talmedor.app.student.BR

class ArticleListListener(private val viewModel: HomeViewModel) : ResultListener<Pagination<Article>>() {
    override fun onResult(data: Pagination<Article>) {
        val hasMore = data.page != data.total_page
        val list = data.list ?: arrayListOf<Article>()
        viewModel.hasMore = hasMore
        viewModel.notifyPropertyChanged(BR.articleMore)
        val items = viewModel.articles
        for (article in list) items.add(ArticleItem(viewModel.activity!!, article))
        viewModel.notifyPropertyChanged(BR.article)
    }
}
