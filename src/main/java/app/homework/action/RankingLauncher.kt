/*
 * Opens HomeworkRankingActivity and passes the whole ranking list as the "data" extra.
 */
package app.homework.action

import android.content.Intent
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.homework.activity.HomeworkRankingActivity
import com.talmedor.homework.bean.Ranking

/**
 * 查看排名
 */
class RankingLauncher(private val activity: BaseActivity) : Function1<ArrayList<Ranking>, Unit> {

    override fun invoke(list: ArrayList<Ranking>) {
        // The receiving screen must read the extra under the same "data" key.
        activity.startActivity(Intent(activity, HomeworkRankingActivity::class.java)
            .putExtra("data", list))
    }
}
