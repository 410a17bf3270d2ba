/*
 * Hosts the list built by MyActivitiesViewModel and calls its findById whenever an IntWrapper is
 * posted on EventBus. The saved bundle and the launch intent's extras are copied into each other
 * so their keys survive recreation.
 */
package com.talmedor.activity.study.clock

import android.os.Bundle
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import app.ui.binding.SelectableItemBinding
import app.clock.tasks.MyActivitiesViewModel
import app.holder.IntWrapper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.AppUtils

class ActivityListActivity : BaseActivity() {

    lateinit var binding: SelectableItemBinding

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // This puts the saved keys back into the intent extras ahead of super.onCreate and the
            // creation of the view model.
            intent.putExtras(savedInstanceState)
        }
        super.onCreate(savedInstanceState)
        binding = AppUtils.bindContentView(this, R.layout.activity_activityclock)
        binding.setViewModel(MyActivitiesViewModel(this))
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(myEvent: IntWrapper) {
        // viewModel is nullable on the binding, so the refresh is skipped when none is set.
        binding.viewModel?.findById()
    }


    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val b = intent.extras
        if (b != null) {
            // putAll copies every intent extra into the restored bundle, and on a shared key the
            // intent's value wins.
            savedInstanceState.putAll(b)
        }
    }
}
