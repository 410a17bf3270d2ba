package com.talmedor.activity.me;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmedor.activity.user.AccountScreenTest;

/** What the Me tab's screen tests share (issue 13, jobs 1-4): list rows and started screens. */
public abstract class MeScreenTest extends AccountScreenTest {

    protected static int count(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The binding of a list's row, laid out as the screen shows it. */
    protected static <T extends ViewDataBinding> T row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        T binding = DataBindingUtil.getBinding(holder.itemView);
        binding.executePendingBindings();
        return binding;
    }

    /** The screen the given one started last (taken off the list). */
    protected static Intent started(Activity from) throws InterruptedException {
        waitFor("a started screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    protected static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
