package com.talmedor.activity.study;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.user.AccountScreenTest;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;

/** What the study tab tests share, on the account tests' base: rows, started screens, a host. */
public abstract class StudyScreenTest extends AccountScreenTest {

    /** A device has been up a while: the tabs reload only when their last load is a minute old. */
    @Before
    public void upAWhile() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    /** Builds the screen that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A open(Intent intent) throws Exception {
        Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The first list on a screen (ListActivity's list). */
    protected static RecyclerView listOf(Activity screen) {
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        todo.add(screen.findViewById(android.R.id.content));
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof RecyclerView) return (RecyclerView) v;
            if (v instanceof android.view.ViewGroup) {
                android.view.ViewGroup g = (android.view.ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) todo.add(g.getChildAt(i));
            }
        }
        throw new AssertionError("no list on " + screen);
    }

    /** A plain app screen holding the fragment. */
    protected static BaseActivity host(Fragment fragment) {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** A field that the app keeps to itself (Kotlin internal / private). */
    protected static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** What the server stand-in keeps under a name (confirmations, watchRecords, ...). */
    @SuppressWarnings("unchecked")
    protected List<Map<String, Object>> kept(String name) {
        return (List<Map<String, Object>>) server.state().read(name);
    }
}
