/*
 * Receives a Schools result and opens the school list screen with its area entries under the
 * "schools" extra.
 */
package app.school

import android.content.Intent
import app.session.UserSession
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.home.AllSchoolActivity
import com.talmedor.bean.Schools

class AreaListHandler(private val activity: BaseActivity) : (Schools) -> Unit {
    override fun invoke(schools: Schools) {
        // A null areaList still opens the screen, passing an empty list.
        val list = schools.areaList ?: arrayListOf()
        // Sorts nearest first only when a user location exists and there are at least two entries;
        // otherwise the list keeps its given order.
        UserSession.location?.takeIf { list.size > 1 }?.let { list.sortWith(DistanceComparator()) }
        activity.startActivity(Intent(activity, AllSchoolActivity::class.java).apply {
            putExtra("schools", list)
        })
    }
}
