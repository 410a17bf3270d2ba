/*
 * Shows one course item on a tabbed screen. The CourseItem is read from the launch extra or saved
 * state and wrapped in CourseDetailViewModel. TabSelectListener switches between two containers as
 * the user changes tabs. onCreate attaches the listener before selecting the first tab, so that
 * selection can reach it.
 */
package com.talmedor.activity.study

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.binding.BaseTabBinding
import app.course.detail.CourseDetailViewModel
import app.course.detail.CourseItem
import com.google.android.material.tabs.TabLayout
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import app.util.AppUtils

class ClassDetailVideoActivity : BaseActivity() {
    private var ui: CourseItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            ui = savedInstanceState.getSerializable("ui") as CourseItem?
        } else {
            val extras = intent.extras
            if (extras != null) {
                ui = extras.getSerializable("ui") as CourseItem?
            }
        }

        super.onCreate(savedInstanceState)

        val binding = AppUtils.bindContentView(this, R.layout.activity_class_detail_video) as BaseTabBinding
        // ui!! throws when neither saved state nor the intent supplied a "ui" extra.
        val viewModel = CourseDetailViewModel(this, ui!!)
        binding.setViewModel(viewModel)
        binding.tabLayout.addOnTabSelectedListener(TabSelectListener(binding))
        // getTabAt returns null when the layout has no tabs, and the safe call then skips the
        // selection.
        val tab = binding.tabLayout.getTabAt(0)
        tab?.select()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("ui", ui)
        super.onSaveInstanceState(outState)
    }

    /**
     * Only the tab at position 1 shows frameContainer. Any other position, or a null tab, shows
     * tabContainer instead, so only one of the two containers is visible after each selection. For
     * example, a tab at position 2 takes the else branch.
     */
    class TabSelectListener(private val binding: BaseTabBinding) : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tab != null && tab.position == 1) {
                binding.frameContainer.visibility = View.VISIBLE
                binding.tabContainer.visibility = View.GONE
            } else {
                binding.frameContainer.visibility = View.GONE
                binding.tabContainer.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        fun launch(activity: BaseActivity, ui: CourseItem) {
            val intent = Intent(activity, ClassDetailVideoActivity::class.java)
            intent.putExtra("ui", ui)
            activity.startActivity(intent)
        }
    }
}
