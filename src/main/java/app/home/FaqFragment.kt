/*
 * Inflates the fragment_faq layout and binds a ProvinceLoader, built from the host activity, as
 * the layout's state. onStart passes the current hidden flag into onHiddenChanged, so the first
 * start and later show or hide events go through the same hook.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.coupon.choose.ProvinceLoader
import app.dialog.MessageFragment
import app.ui.binding.StateBinding
import com.talmedor.app.student.R
import app.util.AppUtils

class FaqFragment : MessageFragment() {

    lateinit var binding: StateBinding
    lateinit var faqQuestion: ProvinceLoader

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AppUtils.inflate(inflater, R.layout.fragment_faq, null, false)
        // mActivity must already be set when the view is created, or the !! throws.
        faqQuestion = ProvinceLoader(mActivity!!)
        binding.setState(faqQuestion)
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // only reads the bound state, nothing is reloaded here
        binding.state
    }

    override fun onStart() {
        super.onStart()
        // Reuses the hidden-state hook on start so visible and hidden starts are handled alike.
        onHiddenChanged(isHidden)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
