/*
 * Shows a feedback list backed by a FeedbackListModel that is bound into PaperBinding and loaded
 * lazily. The list is fetched only while the fragment is visible and the model holds no items yet.
 * onStart feeds the current hidden flag into onHiddenChanged, so the first start and later show
 * events share this check.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.coupon.choose.FeedbackListModel
import app.dialog.MessageFragment
import app.ui.binding.PaperBinding
import com.talmedor.app.student.R
import app.util.AppUtils

class FeedbackFragment : MessageFragment() {

    lateinit var binding: PaperBinding
    lateinit var feedBack: FeedbackListModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AppUtils.inflate<PaperBinding>(inflater, R.layout.fragment_feedback, null, false)
        feedBack = FeedbackListModel(mActivity!!)
        binding.setPaper(feedBack)
        return binding.root
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reads the model back through the binding; if that property is null, nothing loads.
        binding.mPaper?.let {
            // A hidden call never loads, and a filled list is not fetched again when the fragment
            // is shown later.
            if (!hidden && it.items.isEmpty())
                it.loadFeedbackList()
        }
    }

    override fun onStart() {
        super.onStart()
        onHiddenChanged(isHidden)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
