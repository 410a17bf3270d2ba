/*
 * Shows renewal items in a RecyclerView driven by a Renewals view model, and toggles
 * layoutContainer depending on how far the list is scrolled. One lazily created
 * SmoothLinearLayoutManager serves both as the list's layout manager and as the source of the last
 * visible position. Saved state is copied into the intent extras before super.onCreate, so it is
 * read back as launch data.
 */
package com.talmedor.activity.home

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.vm.home.Renewals
import app.school.ScrollListener
import app.school.ScrollToEndClickListener
import app.session.EventViewModel
import app.common.util.ViewModelUtils
import app.ui.binding.ActivityRenewalsBinding

class RenewalsActivity : BaseActivity() {
    lateinit var binding: ActivityRenewalsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            intent.putExtras(savedInstanceState)
        }
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_renewals)
        binding.renewalList.run {
            layoutManager = manager
            addOnScrollListener(ScrollListener(this@RenewalsActivity))
        }
        binding.layoutContainer.run {
            setOnClickListener(
                ScrollToEndClickListener(
                    this@RenewalsActivity,
                    binding.renewalList
                )
            )
        }
        val viewModel = Renewals(this)
        binding.setViewModel(viewModel)
        lifecycle.addObserver(viewModel)
        ViewModelUtils.getViewModel(this, EventViewModel::class.java).run {
            refreshEvent.observe(this@RenewalsActivity) {
                updateExtensionVisibility()
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        intent.extras?.let {
            savedInstanceState.putAll(it)
        }
    }

    fun updateExtensionVisibility() {
        val lastVisibleItemPosition =
            manager.findLastVisibleItemPosition()
        val viewModel =
            binding.mViewModel
        val classCount =
            viewModel?.classItems?.size ?: 0
        val extension =
            viewModel?.extensionItems
        binding.run {
            // The container is visible only when extension items exist and the last visible row
            // comes before the end of the class rows. For example, with 5 class items, position 3
            // shows it and position 5 hides it. A list with no visible children reports -1, which
            // is below any count, so the container shows whenever extension items exist.
            layoutContainer.isVisible = !(viewModel == null ||
                    extension == null || extension.isEmpty() ||
                    lastVisibleItemPosition >= classCount)
        }
    }

    private val manager by lazy {
        SmoothLinearLayoutManager(this)
    }

    companion object {
    }
}
