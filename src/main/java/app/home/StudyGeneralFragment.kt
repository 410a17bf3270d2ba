/*
 * Shows the class list bound to a ClassListViewModel. Each time it is started or its visibility
 * changes, it sets isLoaded to match visibility. When shown while logged in, it reloads classes at
 * most once per 60 seconds of elapsedRealtime.
 */
package app.home

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.MessageFragment
import app.home2.ClassListViewModel
import app.ui.binding.RadioGroupBinding
import app.util.AppUtils
import com.talmedor.app.student.R

class StudyGeneralFragment : MessageFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = AppUtils.inflate<RadioGroupBinding>(inflater, R.layout.fragment_study_general, null, false)
        this.binding = binding
        binding.setModel(ClassListViewModel(mActivity!!))
        return binding.root
    }

    private lateinit var binding: RadioGroupBinding

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        binding.model?.run {
            // isLoaded follows visibility whether or not a request is made below.
            isLoaded = !hidden
            if (isLoggedIn && !hidden) {
                val currentTime = SystemClock.elapsedRealtime()
                // Example: with lastRequestTime 10000 and now 75000, the gap is 65000 > 60000, so
                // classes load; at now 65000 the gap is 55000 and nothing happens.
                if (currentTime - lastRequestTime > 60000) {
                    lastRequestTime = currentTime
                    // Passes whether the list is still empty, so the model can handle a first load
                    // differently from a reload.
                    loadClasses(classItems.isEmpty())
                }
            }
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
