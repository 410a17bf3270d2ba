/*
 * Shows one activity's details. The id and status arrive as Int extras through start, or from the
 * saved bundle after recreation, and are read before super.onCreate. The id feeds
 * ActivityDetailViewModel through data binding, while the status is pushed into the shared
 * StatusViewModel's progress. An observer on that view model's enabled flag expands or clamps the
 * title. Any IntWrapper posted on EventBus re-pushes the stored status, so the registration in
 * onCreate is paired with unregistration in onDestroy.
 */
package com.talmedor.activity.study.clock

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import app.ui.binding.PageDetailBinding
import app.clock.tasks.ActivityDetailViewModel
import app.common.util.StatusViewModel
import app.common.util.ViewModelUtils
import app.holder.IntWrapper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.AppUtils

class ActivityDetailsActivity : BaseActivity() {

    lateinit var binding: PageDetailBinding
    lateinit var viewModel: StatusViewModel
    var activityId: Int? = null
    var activityStatus: Int? = null
    companion object {
        fun start(activity: BaseActivity, activityId: Int, activityStatus: Int) {
            val intent = Intent(activity, ActivityDetailsActivity::class.java)
            intent.putExtra("activityId", activityId)
            intent.putExtra("activityStatus", activityStatus)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // getSerializable is used because start stores boxed Ints and onSaveInstanceState
            // writes them back with putSerializable; an absent key yields null.
            activityId = savedInstanceState.getSerializable("activityId") as Int?
            activityStatus = savedInstanceState.getSerializable("activityStatus") as Int?
        } else {
            val b = intent.extras
            if (b != null) {
                activityId = b.getSerializable("activityId") as Int?
                activityStatus = b.getSerializable("activityStatus") as Int?
            }
        }
        super.onCreate(savedInstanceState)
        binding = AppUtils.bindContentView(this, R.layout.activity_activity_detailes)
        // activityId is asserted non-null here, so opening this screen without an "activityId"
        // extra throws at this point.
        binding.setViewModel(ActivityDetailViewModel(this, activityId!!))
        viewModel = ViewModelUtils.getViewModel(this, StatusViewModel::class.java)
        // A true value lets the title grow to any number of lines; false clamps it to two.
        viewModel.enabled.observe(this, Observer { o ->
            val b = o as Boolean
            if (b) {
                binding.titleView.maxLines = Int.MAX_VALUE
            }
            else{
                binding.titleView.maxLines = 2
            }
        })
        viewModel.progress.value = activityStatus
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(myEvent: IntWrapper) {
        // The event's payload is ignored, so the status pushed is always the one captured at
        // launch or restore, not one carried by the event.
        viewModel.progress.value = activityStatus
    }


    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("activityId", activityId)
        outState.putSerializable("activityStatus", activityStatus)
        super.onSaveInstanceState(outState)
    }
}
