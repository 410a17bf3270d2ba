/*
 * Shows the profile screen bound to a MineViewModel, which is built from the activity on first
 * use. Its messages are refreshed each time the fragment is started or shown while not hidden.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.MessageFragment
import app.home2.MineViewModel
import app.ui.binding.ImageCardBinding
import app.util.AppUtils
import com.talmedor.app.student.R

class MeFragment : MessageFragment() {

    private val viewModel by lazy { MineViewModel(mActivity!!) }

    private lateinit var binding: ImageCardBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AppUtils.inflate<ImageCardBinding>(inflater, R.layout.fragment_me, null, false)
        binding.setItem(viewModel)
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.refreshMessages()
        }
    }

    override fun onStart() {
        super.onStart()
        // Calls the base version directly, so starting the fragment refreshes messages once
        // instead of also running this class's override.
        super.onHiddenChanged(isHidden)
        if (!isHidden) {
            viewModel.refreshMessages()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
