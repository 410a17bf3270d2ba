package app.widget.picker.view

import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.TimePickerView

/**
 * A picker of a day: only the year, month and day wheels of a TimePickerView, whatever time
 * wheels the options asked for.
 */
class DatePickerView(options: PickerOptions) : TimePickerView(options.apply {
    type = booleanArrayOf(true, true, true, false, false, false)
})
