/*
 * Holds direct references to the calendar screen's views so callers can reach them without view
 * lookups: year and month labels, previous and next arrows, the calendar widget and its layout,
 * the scroll view, the week row and the day list. The constructor only stores the views it is
 * given. The view model is attached separately through setViewModel, and each concrete subclass
 * defines how that works.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.course.detail.ClassScheduleViewModel;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public abstract class CalendarFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView yearText;
    @NonNull
    public final TextView monthText;
    @NonNull
    public final ImageView nextButton;
    @NonNull
    public final ImageView previousButton;

    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView dayList;
    @NonNull
    public final CalendarLayout calendarLayout;
    /**
     * The constructor does not set this, so it stays null until something assigns it, for example
     * a setViewModel implementation.
     */
    @Nullable
    public ClassScheduleViewModel viewModel;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout weekLayout;


    public CalendarFragmentBinding(@NonNull Object component, @NonNull View root, int flag,
                                      CalendarLayout layout,
                                      CalendarView calendar,
                                      NestedScrollView scroll,
                                      ImageView previous,
                                      ImageView next,
                                      LinearLayout week,
                                      RecyclerView days,
                                      TextView year, TextView month, View divider) {
        // ViewDataBinding receives flag as the number of observable local fields this binding
        // tracks.
        super(component, root, flag);

        this.calendarLayout = layout;
        this.calendarView = calendar;
        this.scrollView = scroll;
        this.previousButton = previous;
        this.nextButton = next;
        this.weekLayout = week;
        this.dayList = days;
        this.yearText = year;
        this.monthText = month;
        this.divider = divider;
    }


    public abstract void setViewModel(@Nullable ClassScheduleViewModel viewModel);


}
