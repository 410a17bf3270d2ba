/*
 * Shows a calendar of the student's classes. onCreate binds ClassScheduleViewModel and wires the
 * next and previous buttons to scroll the calendar. It then requests the course dates over a
 * four-year window and feeds them to ScheduleDatesAction. Each calendar selection arrives in
 * onCalendarSelect, which updates the header text on the view model and requests that day's
 * timetable into TimetableCallback.
 */
package com.talmedor.activity.study

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.binding.CalendarFragmentBinding
import app.comment.net.HttpCacheRequest
import app.course.detail.ClassScheduleViewModel
import app.course.detail.TimetableCallback
import app.flow.ArrayListPassThrough
import app.flow.EmptyListPairCallback
import app.flow.Non401Callback
import app.flow.TimetableCourseListMapper
import app.session.UserSession
import app.study.schedule.ScheduleDatesAction
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.bean.Timetables
import app.util.AppUtils
import java.util.Date
import com.talmedor.app.student.BR

class ClassScheduleActivity : BaseActivity(), CalendarView.OnCalendarSelectListener {
    private var date: Date? = null
    /**
     * Assigned in onCreate before this activity is registered as the selection listener, so
     * onCalendarSelect can read it.
     */
    lateinit var binding: CalendarFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            date = savedInstanceState.getSerializable("date") as Date?
        } else {
            val extras = intent.extras
            if (extras != null) {
                date = extras.getSerializable("date") as Date?
            }
        }

        super.onCreate(savedInstanceState)

        binding = AppUtils.bindContentView(this, R.layout.activity_class_schedule) as CalendarFragmentBinding
        val model = ClassScheduleViewModel(this)
        binding.setViewModel(model)

        val calendarView = binding.calendarView
        calendarView.setOnCalendarSelectListener(this)

        val next = binding.nextButton
        next.setOnClickListener { calendarView.scrollToNext() }
        val previous = binding.previousButton
        previous.setOnClickListener { calendarView.scrollToPre() }

        // Falls back to the current date when neither saved state nor the intent supplied one.
        date = date ?: AppUtils.currentDate()

        // 请求教务平台排课信息

        val start = "${calendarView.curYear - 1}-01-01"
        // With a current year Y, the window runs from (Y-1)-01-01 to (Y+2)-12-31, which covers
        // four whole years.
        val end = "${calendarView.curYear + 2}-12-31"

        val calendarCall = ScheduleDatesAction(this)
        val params = hashMapOf<String, String?>("start" to start, "end" to end,
            "terminal" to "android", "terminalType" to "app")
        UserSession.instance.user?.also {
            params["studentSn"] = it.studentSn
        }
        // With no logged-in user, or an empty studentSn, ScheduleDatesAction gets an empty list
        // directly and no request is sent.
        val code = params["studentSn"]
        if (code.isNullOrEmpty()) {
            calendarCall.invoke(arrayListOf<String>())
        } else {
            val request = HttpCacheRequest("/tas-hub/erp-courses/students/courses/calendar")
            request.join(this)
            request.body = null
            request.setParams(params)
            // The interceptor and the listener both wrap the same calendarCall, so either path
            // ends in ScheduleDatesAction.
            request.interceptor = EmptyListPairCallback(calendarCall)
            request.executeWithListener(
                ArrayListPassThrough(calendarCall)
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("date", date)
        super.onSaveInstanceState(outState)
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }

    /**
     * Does nothing until a view model is bound. calendar!! throws if the library passes a null
     * calendar.
     */
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        var model = binding.viewModel
        if (model != null) {
            val sb = StringBuilder()
            val year = calendar!!.year
            sb.append(year)
            sb.append("年")
            val month = calendar.month
            sb.append(month)
            sb.append("月")
            // The header month is not padded, so year Y and month 3 give "Y年3月".
            model.dateText = sb.toString()
            model.notifyPropertyChanged(BR.currentTime)

            val day = calendar.day

            // The query day is zero-padded, so month 3 and day 7 give "Y-03-07".
            val monthStr = String.format("%02d", month)
            val dayStr = String.format("%02d", day)
            val curDate = "$year-$monthStr-$dayStr"
            val calendarCall = TimetableCallback(model)

            val params = hashMapOf<String, String?>("queryDay" to curDate,
                "terminal" to "android", "terminalType" to "app")
            UserSession.instance.user?.also {
                // This request keys on studentCode and schoolCode, while the calendar request keys
                // on studentSn. An empty studentCode makes the callback receive an empty list, and
                // no request is sent.
                params["studentCode"] = it.studentCode
                params["schoolCode"] = it.schoolCode
            }
            val code = params["studentCode"]
            if (code.isNullOrEmpty()) {
                calendarCall.invoke(arrayListOf<Timetables.Timetable>())
            } else {
                val request = HttpCacheRequest("/tas-hub/erp-courses/students/days/courses/items")
                // Joined to the view model, not to the activity as the calendar request is.
                request.join(model)
                request.interceptor = Non401Callback(calendarCall)
                request.body = null
                request.setParams(params)
                request.execute(
                    TimetableCourseListMapper(calendarCall)
                )
            }
        }
    }

    fun todayClick(view: View?) {
        // Scrolls the calendar back to today's date.
        binding.calendarView.scrollToCurrent()
    }

    companion object {
        fun launch(activity: BaseActivity, date: Date) {
            val intent = Intent(activity, ClassScheduleActivity::class.java)
            intent.putExtra("date", date)
            activity.startActivity(intent)
        }
    }
}
