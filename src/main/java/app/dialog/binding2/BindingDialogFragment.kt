/*
 * Dialog fragment that inflates a data-binding layout and binds viewModel to it under variableId.
 * onCreate reads layoutId and variableId from the fragment arguments, so callers must put them
 * there before showing.
 */
package app.dialog.binding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import app.dialog.ToolbarViewModel
import com.selrevan.mylibrary.BaseActivity

class BindingDialogFragment: DialogFragment() {
    var binding: ViewDataBinding? = null
    var layoutId = 0
    var variableId = 0
    var viewModel: ToolbarViewModel? = null

    fun show(activity: BaseActivity) {
        // Uses the view model's leftText as the fragment tag, or an empty tag when there is no
        // view model.
        super.show(activity.supportFragmentManager, viewModel?.leftText ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or keys give 0, which replaces any value assigned to these fields
        // directly.
        layoutId = arguments?.getInt("layoutId") ?: 0
        variableId = arguments?.getInt("variableId") ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Requires the fragment to be shown as a dialog. The title feature must be requested
        // before the content view is created.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val b = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false)!!
        binding = b
        b.setVariable(variableId, viewModel)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
