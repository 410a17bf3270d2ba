/*
 * Reads rankings from the intent's "data" extra and wraps each in a RankingItem numbered from 1 in
 * list order. Without an activity or the extra, no items are built.
 */
package app.homework

import app.homework.item.RankingItem
import app.dialog.ToolbarViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.homework.bean.Ranking

class RankingListModel(activity: BaseActivity) : ToolbarViewModel(activity) {
    var rankings: ArrayList<Ranking>? = null
    val rankingItems = ArrayList<RankingItem>()

    init {
        this.activity?.let {
            rankings = it.intent.extras?.getSerializable("data") as ArrayList<Ranking>?
        }
        var rank = 0
        rankings?.forEach { rankingItems.add(RankingItem(++rank, it)) }
    }
}
