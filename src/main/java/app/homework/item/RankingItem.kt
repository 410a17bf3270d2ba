package app.homework.item

import android.graphics.drawable.Drawable
import app.base.DrawableRes
import com.talmedor.app.student.R
import app.page.list.ItemAdapter
import com.talmedor.homework.bean.Ranking
import com.selrevan.mylibrary.ToastUtils
import app.util.AppUtils

class RankingItem(val rank: Int, ranking: Ranking?) : ItemAdapter.AdapterItem() {
    val layoutId = R.layout.item_ranking
    // 数据绑定变量 id
    val viewType = 89

    /**
     * Only ranks 1, 2 and 3 get a medal icon.
     */
    override var icon: Drawable? = when (rank) {
        1 -> ToastUtils.getDrawable(DrawableRes.icon_n01)
        2 -> ToastUtils.getDrawable(DrawableRes.icon_n02)
        3 -> ToastUtils.getDrawable(DrawableRes.icon_n03)
        else -> null
    }

    val rankText: String
    val nameText: String
    val timeText: String

    /**
     * A null ranking builds the header row from the column titles. Otherwise the name and time
     * pass through AppUtils.orDefault with 未知.
     */
    init {
        if (ranking == null) {
            rankText = "排名"
            nameText = "学员姓名"
            timeText = "提交时间"
        } else {
            rankText = rank.toString()
            nameText = AppUtils.orDefault(ranking.studentName, "未知")
            timeText = AppUtils.orDefault(ranking.commitTimeText, "未知")
        }
    }

    override fun getItemType() = layoutId

    override fun getBindingVariable() = viewType
}
