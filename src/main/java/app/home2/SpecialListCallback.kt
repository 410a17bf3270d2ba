/*
 * Opens the SpecialList screen from the view model's activity, passing the received offers as the
 * serializable "list" extra. The activity must be non-null for the !! to succeed.
 */
package app.home2

import android.os.Bundle
import com.talmedor.comment.activity.ListActivity
import com.talmedor.vm.me.SpecialList
import app.net.request.ResultListener
import com.talmedor.bean.SpecialOfferListMode
import java.util.ArrayList

class SpecialListCallback(private val receiver: MineViewModel) : ResultListener<ArrayList<SpecialOfferListMode>>() {
    override fun onResult(data: ArrayList<SpecialOfferListMode>) {
        val bundle = Bundle()
        bundle.putSerializable("list", data)
        ListActivity.start(receiver.activity!!, SpecialList::class.java, bundle)
    }

}
