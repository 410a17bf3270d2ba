/*
 * Decides from a result code whether to open the special list. Any code other than 401 opens
 * SpecialList with an empty "list" extra and returns true. A 401 returns false without navigating.
 */
package app.home2

import android.os.Bundle
import com.talmedor.comment.activity.ListActivity
import com.talmedor.vm.me.SpecialList
import java.util.ArrayList

class OpenSpecialListLambda(private val receiver: MineViewModel) : (Int, String?) -> Boolean {
    override fun invoke(code: Int, msg: String?): Boolean {
        val result: Boolean = code != 401
        if (result) {
            val list = ArrayList<Any>()
            val bundle = Bundle()
            bundle.putSerializable("list", list)
            ListActivity.start(receiver.activity!!, SpecialList::class.java, bundle)
        }
        return result
    }

}
