/*
 * Hosts the VIP study page: a CheckGridBinding with a VipCourseViewModel and two check boxes whose
 * VipCheckedListener instances toggle a date picker and a subject grid. The picker is built lazily
 * inside binding.container and pinned to the top. When dismissed, it resets the boxes through
 * CheckBoxResetListener. Hiding the fragment unchecks both boxes and turns off canLoad. Every
 * hidden-state change or start reloads courses once more than a minute has passed since the last
 * refresh.
 */
package app.home

import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.dialog.MessageFragment
import app.dialog.ActivityNavigator
import app.home2.VipCourseViewModel
import app.ui.binding.CheckGridBinding
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.talmedor.app.student.R
import java.util.Calendar
import app.util.AppUtils

class VipStudyFragment : MessageFragment() {

    lateinit var binding: CheckGridBinding

    val datePicker by lazy {

        val calendar = Calendar.getInstance()
        calendar.time = AppUtils.currentDate()

        //时间选择器
        val builder = TimePickerBuilder(mActivity!!, DateSelectListener(this))
                .setTimeSelectChangeListener(SubjectSelectListener(this))
        ActivityNavigator.onEvent(mActivity!!, "")

        val pvTime = builder.setDate(calendar)
                .isDialog(false)
                .setDecorView(binding.container)
                .setLayoutRes(R.layout.dialog_study_vip_date, NoOpClickListener)
                .build()

        //修改布局参数
        val parent = pvTime.dialogContainerLayout
        // The cast requires the picker's container to have FrameLayout parameters, otherwise it
        // throws.
        val parentLayoutParams = parent.layoutParams as FrameLayout.LayoutParams
        parentLayoutParams.gravity = Gravity.TOP
        parent.layoutParams = parentLayoutParams

        pvTime.setOnDismissListener(CheckBoxResetListener(this))

        pvTime
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AppUtils.inflate<CheckGridBinding>(inflater, R.layout.fragment_study_vip, null, false)
        // The callback closes the grid and unchecks its box, the same as tapping layoutGrid.
        binding.setViewModel(VipCourseViewModel(mActivity!!) {
            binding.layoutGrid.visibility = View.GONE
            binding.checkItem.isChecked = false
        })
        binding.checkAll.setOnCheckedChangeListener(VipCheckedListener(0, this))
        binding.checkItem.setOnCheckedChangeListener(VipCheckedListener(1, this))
        binding.layoutGrid.setOnClickListener {
            binding.layoutGrid.visibility = View.GONE
            binding.checkItem.isChecked = false
        }
        return binding.root
    }

    override fun onDestroy() {
        // If the picker was never shown, this builds it first, which needs binding and mActivity
        // to still be set.
        datePicker.dismiss()
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            binding.checkAll.isChecked = false
            binding.checkItem.isChecked = false
        }
        binding.viewModel?.let {
            it.canLoad = !hidden
            // Example: with lastRefreshTime 10 000 ms, a call at 75 000 ms gives 65 000 > 60 000
            // and reloads, while a call at 70 000 ms does not.
            if (SystemClock.elapsedRealtime() - it.lastRefreshTime > 60 * 1000)
                it.reloadCourses()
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
