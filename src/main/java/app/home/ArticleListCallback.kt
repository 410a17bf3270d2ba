/*
 * Takes the article list loaded for the home banner. A non-empty list replaces the fragment's
 * articles and installs a new banner adapter; an empty list, or a detached fragment, hides the
 * pager.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import com.talmedor.bean.Article

class ArticleListCallback(val fragment: HomeFragment, val inflater: LayoutInflater) : (ArrayList<Article>) -> Unit {
    override fun invoke(result: ArrayList<Article>) {
        if (result.size > 0 && !fragment.isDetached) {
            val pager = fragment.binding.pager
            pager.visibility = View.VISIBLE
            fragment.articles.clear()
            fragment.articles.addAll(result)
            // A new adapter is built for each non-empty result, so its four page views are
            // inflated again.
            fragment.binding.pager.adapter = BannerAdapter(this)
        } else {
            fragment.binding.pager.visibility = View.GONE
        }
    }
}
