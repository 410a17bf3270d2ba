package com.talmedor.homework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.selrevan.mylibrary.BaseActivity;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.activity.user.AccountScreenTest;
import com.talmedor.comment.activity.ListActivity;
import com.talmedor.homework.activity.HomeworkActivity;
import com.talmedor.homework.vm.HomeworkList;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What the homework tests share: a signed-in student (林小雨, ST0001, in the maths class
 * C2025A01 whose lesson C2025A01-02 has the open homework J1001, C2025A01-01 the corrected J1000),
 * a screen to start from, and ways to read what the screens show.
 */
public abstract class HomeworkScreenTest extends AccountScreenTest {
    protected static final String OPEN_LESSON = "C2025A01-02";
    protected static final String CORRECTED_LESSON = "C2025A01-01";

    /** The pending-homework list, the app's own way into homework (ListActivity + HomeworkList). */
    protected ActivityController<ListActivity> pendingList() {
        Intent intent = new Intent(app, ListActivity.class).putExtra("clazz", HomeworkList.class.getName());
        return Robolectric.buildActivity(ListActivity.class, intent).setup();
    }

    /** Opens the homework of a lesson from a screen, as a row or a reminder does; returns the screen it starts. */
    protected Intent openHomework(BaseActivity from, String csItemCode) throws InterruptedException {
        shadowOf(app).clearNextStartedActivities();
        HomeworkActivity.Companion.openHomeworkDetail(from, csItemCode);
        return started(from);
    }

    protected static <T extends android.app.Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The bindings of the rows a container shows (laid out first, as on a screen). */
    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> List<T> rows(ViewGroup container) {
        container.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        container.layout(0, 0, 1080, 5000);
        List<T> out = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            ViewDataBinding b = DataBindingUtil.getBinding(container.getChildAt(i));
            if (b != null) {
                b.executePendingBindings();             // as the next frame would
                out.add((T) b);
            }
        }
        return out;
    }

    /** Whether a view shows the drawable of a resource (same drawable state as the app loads it). */
    protected static boolean shows(Drawable drawable, int resId) {
        Drawable expected = ToastUtils.getDrawable(resId);
        return drawable != null && expected != null && drawable.getConstantState() == expected.getConstantState();
    }

    /** Every text a screen part shows, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof android.widget.TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
