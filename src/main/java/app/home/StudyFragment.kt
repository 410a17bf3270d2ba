/*
 * Hosts two child study fragments in one container and switches between them through the
 * TabViewModel's tab callback. Children are looked up by tag first, so fragments restored by the
 * manager are reused rather than added twice. Hiding this fragment hides both children; showing it
 * again replays the current tab through tabChangeListener(isTabLoaded). It also watches the
 * activity's FlagViewModel and resets the app bar offset to 0 when the flag is true.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import com.google.android.material.appbar.AppBarLayout
import app.common.util.ViewModelUtils
import app.dialog.MessageFragment
import app.home2.TabViewModel
import app.session.FlagViewModel
import app.ui.binding.AppBarPageBinding
import app.util.AppUtils
import com.talmedor.app.student.R

class StudyFragment : MessageFragment() {

    lateinit var pagerAdapter: TabViewModel
    /**
     * Lazy, so the child manager is searched only when first needed; these tags must match the
     * ones passed to add below.
     */
    private val studyListFragment by lazy {
        childFragmentManager.findFragmentByTag("studyList") as? VipStudyFragment ?: VipStudyFragment()
    }
    private val studyGeneralFragment by lazy {
        childFragmentManager.findFragmentByTag("studyGeneral") as? StudyGeneralFragment ?: StudyGeneralFragment()
    }

    lateinit var binding: AppBarPageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AppUtils.inflate(inflater, R.layout.fragment_study, null, false)

        childFragmentManager.beginTransaction().run {
            if (!studyListFragment.isAdded) add(R.id.flStudyType, studyListFragment, "studyList")
            if (!studyGeneralFragment.isAdded) add(R.id.flStudyType, studyGeneralFragment, "studyGeneral")
            // The general view is shown first until a tab callback says otherwise.
            hide(studyListFragment)
            show(studyGeneralFragment)
            commit()
        }

        // A true argument shows the list fragment; false shows the general fragment.
        pagerAdapter = TabViewModel(mActivity!!, object : (Boolean) -> Unit {
            override fun invoke(isList: Boolean) {
                childFragmentManager.beginTransaction().run {
                    if (isList) {
                        hide(studyGeneralFragment)
                        show(studyListFragment)
                    } else {
                        hide(studyListFragment)
                        show(studyGeneralFragment)
                    }
                    commit()
                }
            }
        })
        binding.setViewState(pagerAdapter)

        ViewModelUtils.getViewModel(mActivity!!, FlagViewModel::class.java).enabledState.observe(mActivity!!, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                // Only a true value moves the app bar, by setting its behavior's offset to 0;
                // other values leave it unchanged.
                if (t as Boolean) {
                    (binding.appBar.layoutParams as CoordinatorLayout.LayoutParams).apply {
                        (behavior as? AppBarLayout.Behavior)?.setTopAndBottomOffset(0)
                    }
                }
            }
        })
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isHidden) {
            childFragmentManager.beginTransaction().run {
                hide(studyGeneralFragment)
                hide(studyListFragment)
                // commitAllowingStateLoss lets the hide run even after the state has been saved,
                // although the change may then be lost on restore.
                commitAllowingStateLoss()
            }
        } else {
            binding.viewState?.run {
                // Reuses the tab callback to show the child that matches the current tab.
                tabChangeListener(isTabLoaded)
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
